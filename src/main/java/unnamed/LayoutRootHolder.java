/*
 * A view binding whose root is the ConstraintLayout given to the constructor; getRoot returns that
 * same layout.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutRootHolder implements ViewBinding {
    public final ConstraintLayout layout;

    public LayoutRootHolder(ConstraintLayout layout) {
        this.layout = layout;
    }

    @Override
    public View getRoot() {
        return layout;
    }
}
