/*
 * Holds a list item's ConstraintLayout root and its ImageView as a ViewBinding, and getRoot
 * returns that root; both views are set once in the constructor.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageItemHolder implements ViewBinding {
    public final ImageView image;
    public final ConstraintLayout root;

    public ImageItemHolder(ConstraintLayout rootView, ImageView image) {
        this.root = rootView;
        this.image = image;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
