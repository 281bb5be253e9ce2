/*
 * View binding that holds a ConstraintLayout root and the RecyclerView inside it. getRoot returns
 * the layout, so callers can attach the whole item at once.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;

    public ListItemBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView) {
        this.root = constraintLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
