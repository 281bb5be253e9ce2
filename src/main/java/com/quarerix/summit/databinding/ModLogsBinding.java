/*
 * Holds the mod_logs layout's root with its filter button and recycler view, so callers use fields
 * rather than id lookups. inflate creates the tree, attaches it to the parent only on request, and
 * fetches both children by id through RequiredViews.require before building the binding.
 */
package com.quarerix.summit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quarerix.summit.fdroid.R;

import unnamed.RequiredViews;

/** View binding of R.layout.mod_logs. */
public final class ModLogsBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button filterButton;
    public final RecyclerView recyclerView;

    public ModLogsBinding(LinearLayout root, Button filterButton, RecyclerView recyclerView) {
        this.root = root;
        this.filterButton = filterButton;
        this.recyclerView = recyclerView;
    }

    public static ModLogsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.mod_logs, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The root must be a LinearLayout for this cast to succeed.
        return new ModLogsBinding((LinearLayout) view,
                RequiredViews.require(view, R.id.filter_button),
                RequiredViews.require(view, R.id.recycler_view));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
