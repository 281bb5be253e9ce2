/*
 * Binds the draft_loading_item layout, a frame holding one progress bar, to a typed object.
 * inflate creates the views and passes the root to bind, which requires the progress bar to be
 * present and the root to be a FrameLayout.
 */
package com.quarerix.summit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarerix.summit.fdroid.R;

/** View binding of R.layout.draft_loading_item. */
public final class DraftLoadingItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final ProgressBar progressBar;

    public DraftLoadingItemBinding(FrameLayout root, ProgressBar progressBar) {
        this.root = root;
        this.progressBar = progressBar;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Inflates with attachToRoot false so the parent only supplies layout params, then adds the
     * view itself when attachToParent is true; a null parent with that flag set throws in addView.
     */
    public static DraftLoadingItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.draft_loading_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws a NullPointerException naming progress_bar when no view with that id exists under the
     * root. A root that isn't a FrameLayout fails the cast.
     */
    public static DraftLoadingItemBinding bind(View root) {
        ProgressBar progressBar = ViewBindings.findChildViewById(root, R.id.progress_bar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.progress_bar));
        }
        return new DraftLoadingItemBinding((FrameLayout) root, progressBar);
    }
}
