/*
 * Binds fragment_community, the feed of one community: inflate inflates the layout and hands it to
 * bind, which looks up the list, its loading view, the title and six buttons in a fixed order.
 * Each lookup runs only when the one before it succeeded, and the id of the one that failed is
 * kept for the error message. The finished binding holds direct references, so later code reaches
 * every view without searching again.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.view.LoadingView;

/**
 * View binding of fragment_community, the feed of one community.
 */
public final class FragmentCommunityBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView recyclerView;
    public final LoadingView loadingView;
    public final Button sortButton;
    public final Button listingButton;
    public final TextView communityTitle;
    public final Button subscribeButton;
    public final Button communitiesButton;
    public final Button layoutButton;
    public final Button moreButton;

    /**
     * Fields are assigned in a different order from the parameters; only the pairing of each
     * parameter with its field matters.
     */
    public FragmentCommunityBinding(FrameLayout root, RecyclerView recyclerView, LoadingView loadingView, Button sortButton,
            Button listingButton, TextView communityTitle, Button subscribeButton, Button communitiesButton,
            Button layoutButton, Button moreButton) {
        this.root = root;
        this.communityTitle = communityTitle;
        this.subscribeButton = subscribeButton;
        this.communitiesButton = communitiesButton;
        this.layoutButton = layoutButton;
        this.moreButton = moreButton;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
        this.sortButton = sortButton;
        this.listingButton = listingButton;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FragmentCommunityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here; when attachToParent is true it must be
        // non-null.
        View root = inflater.inflate(R.layout.fragment_community, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCommunityBinding bind(View rootView) {
        // Lookup order is recycler_view, loading_view, sort_button, listing_button,
        // community_title, subscribe_button, communities_button, layout_button, more_button; id is
        // reassigned before each one so it always names the latest one tried.
        int id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = R.id.loading_view;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView != null) {
                id = R.id.sort_button;
                Button sortButton = ViewBindings.findChildViewById(rootView, id);
                if (sortButton != null) {
                    id = R.id.listing_button;
                    Button listingButton = ViewBindings.findChildViewById(rootView, id);
                    if (listingButton != null) {
                        id = R.id.community_title;
                        TextView communityTitle = ViewBindings.findChildViewById(rootView, id);
                        if (communityTitle != null) {
                            id = R.id.subscribe_button;
                            Button subscribeButton = ViewBindings.findChildViewById(rootView, id);
                            if (subscribeButton != null) {
                                id = R.id.communities_button;
                                Button communitiesButton = ViewBindings.findChildViewById(rootView, id);
                                if (communitiesButton != null) {
                                    id = R.id.layout_button;
                                    Button layoutButton = ViewBindings.findChildViewById(rootView, id);
                                    if (layoutButton != null) {
                                        id = R.id.more_button;
                                        Button moreButton = ViewBindings.findChildViewById(rootView, id);
                                        if (moreButton != null) {
                                            // Reached only when all nine lookups returned views;
                                            // the root must be a FrameLayout, and the arguments
                                            // follow the lookup order, which matches the
                                            // constructor's.
                                            return new FragmentCommunityBinding((FrameLayout) rootView, recyclerView,
                                                    loadingView, sortButton, listingButton, communityTitle, subscribeButton,
                                                    communitiesButton, layoutButton, moreButton);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup falls through the nested ifs to here; e.g. with layout_button missing,
        // seven lookups succeeded, more_button is never searched, and the message ends in
        // "id/layout_button".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
