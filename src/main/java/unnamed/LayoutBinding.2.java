/*
 * View binding that stores a ConstraintLayout and a TextView; getRoot returns the ConstraintLayout
 * as the binding's root view.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView textView;

    public LayoutBinding(ConstraintLayout rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
