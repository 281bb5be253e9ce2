/*
 * Binds the search_results layout: a RecyclerView and a LoadingView inside a FrameLayout root.
 * inflate builds the tree and hands it to bind, which fetches the two children with
 * ViewBindings.findChildViewById and throws a NullPointerException naming the first missing id.
 */
package com.quarerix.summit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.view.LoadingView;

/**
 * View binding of search_results: one tab of search results.
 */
public final class SearchResultsBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView recyclerView;
    public final LoadingView loadingView;

    public SearchResultsBinding(FrameLayout root, RecyclerView recyclerView, LoadingView loadingView) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * The parent supplies the root's layout params. The view joins the parent only when
     * attachToParent is true, which needs a non-null parent.
     */
    public static SearchResultsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.search_results, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SearchResultsBinding bind(View view) {
        // id holds the view being looked up, so the failure names the first missing one.
        int id;
        // recycler_view is checked first, so if both views are missing, only it is named.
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
        // Reached only after both lookups succeed; the root must be a FrameLayout for this cast.
        return new SearchResultsBinding((FrameLayout) view, recyclerView, loadingView);
    }
}
