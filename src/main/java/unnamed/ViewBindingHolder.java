/*
 * View binding whose root is a ConstraintLayout, holding one LinearLayout reference as well;
 * getRoot returns the constraint layout.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ViewBindingHolder implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final LinearLayout linearLayout;

    public ViewBindingHolder(ConstraintLayout rootLayout, LinearLayout linearLayout) {
        this.rootLayout = rootLayout;
        this.linearLayout = linearLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
