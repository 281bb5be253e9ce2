package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pairs a ConstraintLayout root with a RecyclerView as a cr6; getRoot always returns the layout,
 * never the RecyclerView, and both fields are fixed at construction.
 */
public final class RecyclerViewBinding implements ViewBinding {
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootLayout;

    public RecyclerViewBinding(ConstraintLayout rootLayout, RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
