/*
 * A minimal ViewBinding that holds one ConstraintLayout, given at construction, and returns it as
 * its root view.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintLayoutHolder implements ViewBinding {

    /**
     * The layout getRoot returns; it is final and never replaced.
     */
    public final ConstraintLayout layout;

    public ConstraintLayoutHolder(ConstraintLayout layout) {
        this.layout = layout;
    }

    @Override
    public final View getRoot() {
        return this.layout;
    }
}
