/*
 * Holds the toolbar, list and loading indicator of the history layout. inflate creates the tree
 * and delegates to bind. bind checks each required child in sequence with an early throw, so the
 * binding is built only when toolbar, recycler_view and loading_view all resolve under the root.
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
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.view.LoadingView;

/**
 * View binding of history: the list of the posts opened.
 */
public final class HistoryBinding implements ViewBinding {
    public final LinearLayout root;
    public final MaterialToolbar toolbar;
    public final RecyclerView recyclerView;
    public final LoadingView loadingView;

    public HistoryBinding(LinearLayout root, MaterialToolbar toolbar, RecyclerView recyclerView, LoadingView loadingView) {
        this.root = root;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * attachToRoot is false so the parent only supplies layout params, and the view is added
     * manually afterwards when attachToParent is true.
     */
    public static HistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.history, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Uses early throws instead of nested ifs but keeps the same order and message. The first
     * missing view stops the method, so later views are never searched.
     */
    public static HistoryBinding bind(View view) {
        // id holds the view being looked up, so the failure names the first missing one.
        int id;
        id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.loading_view;
        // findChildViewById is generic, so the result is cast to LoadingView at this assignment. A
        // view with this id but another class fails with ClassCastException rather than with the
        // missing-view message.
        LoadingView loadingView = ViewBindings.findChildViewById(view, id);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The root must be a LinearLayout, or this cast throws after all three children were
        // found.
        return new HistoryBinding((LinearLayout) view, toolbar, recyclerView, loadingView);
    }
}
