/*
 * Binds fragment_community_info, the about page of a community: inflate inflates the layout and
 * passes it to bind, which checks nine children one after another. Each check throws at once when
 * its view is missing, so the rest go unchecked and the message names the absent one. Only when
 * all nine exist is the binding built around the FrameLayout root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.view.LinkifyTextView;
import com.quarerix.summit.view.LoadingView;

public final class FragmentCommunityInfoBinding implements ViewBinding {
    public final FrameLayout root;
    public final ScrollView scrollView;
    public final TextView communityTitle;
    public final TextView communityName;
    public final TextView communityStats;
    public final FrameLayout headerContainer;
    public final LinkifyTextView communityDescription;
    public final TextView communityModerators;
    public final Button blockCommunity;
    public final LoadingView loadingView;

    /**
     * Every field is final and set only here, so a binding never points at other views later.
     */
    public FragmentCommunityInfoBinding(FrameLayout root, ScrollView scrollView, TextView communityTitle, TextView communityName, TextView communityStats, FrameLayout headerContainer, LinkifyTextView communityDescription, TextView communityModerators, Button blockCommunity, LoadingView loadingView) {
        this.root = root;
        this.scrollView = scrollView;
        this.communityTitle = communityTitle;
        this.communityName = communityName;
        this.communityStats = communityStats;
        this.headerContainer = headerContainer;
        this.communityDescription = communityDescription;
        this.communityModerators = communityModerators;
        this.blockCommunity = blockCommunity;
        this.loadingView = loadingView;
    }

    public static FragmentCommunityInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent only lends layout params unless attachToParent is true, when it must be non-null.
        View view = inflater.inflate(R.layout.fragment_community_info, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentCommunityInfoBinding bind(View view) {
        // id always holds the view being looked up, so the failure names the first missing one.
        int id;
        // The scroll view is checked first; a throw here leaves the other eight unchecked.
        id = R.id.scroll_view;
        ScrollView scrollView = ViewBindings.findChildViewById(view, id);
        if (scrollView == null) {
            // getResourceName gives the id's full name, so this message ends in "id/scroll_view".
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.community_title;
        TextView communityTitle = ViewBindings.findChildViewById(view, id);
        if (communityTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.community_name;
        TextView communityName = ViewBindings.findChildViewById(view, id);
        if (communityName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.community_stats;
        TextView communityStats = ViewBindings.findChildViewById(view, id);
        if (communityStats == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.header_container;
        // findChildViewById is generic, so the cast to FrameLayout happens at this assignment; a
        // view with this id of another type throws ClassCastException here rather than in the null
        // check.
        FrameLayout headerContainer = ViewBindings.findChildViewById(view, id);
        if (headerContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.community_description;
        // The view with this id must be a LinkifyTextView or a subclass, by the same cast at
        // assignment.
        LinkifyTextView communityDescription = ViewBindings.findChildViewById(view, id);
        if (communityDescription == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.community_moderators;
        TextView communityModerators = ViewBindings.findChildViewById(view, id);
        if (communityModerators == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.block_community;
        Button blockCommunity = ViewBindings.findChildViewById(view, id);
        if (blockCommunity == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.loading_view;
        LoadingView loadingView = ViewBindings.findChildViewById(view, id);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // All nine lookups succeeded; the layout's root must be a FrameLayout for this cast.
        return new FragmentCommunityInfoBinding((FrameLayout) view, scrollView, communityTitle, communityName, communityStats, headerContainer, communityDescription, communityModerators, blockCommunity, loadingView);
    }

    @Override
    public View getRoot() {
        // Returns plain View here, so callers needing the FrameLayout use the root field.
        return root;
    }
}
