/*
 * Gives typed access to the toolbar, tab strip and pager of filtered_posts_and_comments_tabbed.
 * inflate inflates the layout and calls bind. bind looks up the three children in order and
 * returns the binding only if all exist, otherwise it throws, naming the first one missing.
 */
package com.quarerix.summit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.quarerix.summit.fdroid.R;

/**
 * View binding of filtered_posts_and_comments_tabbed: a toolbar over the tabs of the saved (or
 * voted) posts and comments.
 */
public final class FilteredPostsAndCommentsTabbedBinding implements ViewBinding {
    public final LinearLayout root;
    public final MaterialToolbar toolbar;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public FilteredPostsAndCommentsTabbedBinding(LinearLayout root, MaterialToolbar toolbar, TabLayout tabLayout,
            ViewPager2 viewPager) {
        this.root = root;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The parent serves only for layout params during inflation. It receives the view through
     * addView when attachToParent is true, and that call throws if parent is null.
     */
    public static FilteredPostsAndCommentsTabbedBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.filtered_posts_and_comments_tabbed, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * id is reassigned just before each lookup, so the shared throw at the end names the one that
     * failed. For a layout with a toolbar and tab_layout but no view_pager, the message ends with
     * the resource name of view_pager.
     */
    public static FilteredPostsAndCommentsTabbedBinding bind(View view) {
        int id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
            if (tabLayout != null) {
                id = R.id.view_pager;
                ViewPager2 viewPager = ViewBindings.findChildViewById(view, id);
                if (viewPager != null) {
                    // Built only after all three lookups succeed. The root must be a LinearLayout
                    // or the cast throws ClassCastException.
                    return new FilteredPostsAndCommentsTabbedBinding((LinearLayout) view, toolbar, tabLayout, viewPager);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
