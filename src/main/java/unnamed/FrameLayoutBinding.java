/*
 * Holds a FrameLayout root and a LinearLayout exactly as passed in, and getRoot returns the frame;
 * no lookup or null check happens here.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class FrameLayoutBinding implements ViewBinding {

    public final FrameLayout rootLayout;

    public final LinearLayout containerLayout;

    public FrameLayoutBinding(FrameLayout rootLayout, LinearLayout containerLayout) {

        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;

    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

}
