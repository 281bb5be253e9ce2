/*
 * Toolbar item made of two TextViews, where the root TextView is the view returned as the item
 * root.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ToolbarItemViews implements ViewBinding {
    public final TextView rootView;
    /**
     * Kept for the label text; getRoot never returns it.
     */
    public final TextView labelView;

    public ToolbarItemViews(TextView rootView, TextView labelView) {
        this.rootView = rootView;
        this.labelView = labelView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
