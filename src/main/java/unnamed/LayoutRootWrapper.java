/*
 * Wraps a ConstraintLayout so that it can be handed out through ViewBinding; getRoot always
 * returns that same layout.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutRootWrapper implements ViewBinding {
    public final ConstraintLayout layout;

    public LayoutRootWrapper(ConstraintLayout layout) {
        this.layout = layout;
    }

    @Override
    public final View getRoot() {
        return this.layout;
    }
}
