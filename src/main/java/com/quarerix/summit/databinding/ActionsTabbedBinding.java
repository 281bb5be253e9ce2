/*
 * Holds the toolbar, tab bar, list and loading view of the actions_tabbed layout as fields, so
 * callers do not look them up again. inflate builds the layout and hands it to bind, which checks
 * each required child in turn and throws on the first one it cannot find. The root itself must be
 * a LinearLayout for bind's final cast to succeed.
 */
package com.quarerix.summit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.view.LoadingView;

/**
 * View binding of actions_tabbed: the tabs of the user's actions over their list.
 */
public final class ActionsTabbedBinding implements ViewBinding {
    public final LinearLayout root;
    public final MaterialToolbar toolbar;
    public final TabLayout tabLayout;
    public final RecyclerView recyclerView;
    public final LoadingView loadingView;

    public ActionsTabbedBinding(LinearLayout root, MaterialToolbar toolbar, TabLayout tabLayout, RecyclerView recyclerView, LoadingView loadingView) {
        this.root = root;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The layout is always inflated with attach set to false so the returned view is its own root,
     * not parent; it is added by hand only when asked. With attachToParent true, parent must not
     * be null.
     */
    public static ActionsTabbedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.actions_tabbed, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActionsTabbedBinding bind(View view) {
        // id holds the view being looked up, so the failure names the first missing one.
        int id;
        id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar == null) {
            // getResourceName gives the full package:type/entry name of the id, so the message
            // says exactly which child was missing.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.tab_layout;
        TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
        if (tabLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.loading_view;
        LoadingView loadingView = ViewBindings.findChildViewById(view, id);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The cast requires the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException here, after all four children were found.
        return new ActionsTabbedBinding((LinearLayout) view, toolbar, tabLayout, recyclerView, loadingView);
    }
}
