/*
 * Binds the view_votes layout, whose root is itself the RecyclerView, so there is no child lookup:
 * inflate casts the inflated root and getRoot returns that same list.
 */
package com.quarerix.summit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quarerix.summit.fdroid.R;

/** View binding of R.layout.view_votes: the list of votes. */
public final class ViewVotesBinding implements ViewBinding {
    public final RecyclerView recyclerView;

    public ViewVotesBinding(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static ViewVotesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and then added by hand, so the cast below gets the
        // layout root; attachToParent true needs a non-null parent.
        View view = inflater.inflate(R.layout.view_votes, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new ViewVotesBinding((RecyclerView) view);
    }

    @Override
    public RecyclerView getRoot() {
        return recyclerView;
    }
}
