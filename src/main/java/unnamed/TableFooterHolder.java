/*
 * ViewBinding for the table footer layout: inflate builds the view and wraps its ConstraintLayout
 * root, and getRoot returns that root.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarerix.summit.fdroid.R;

public final class TableFooterHolder implements ViewBinding {
    public final ConstraintLayout rootView;

    public TableFooterHolder(ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    public static TableFooterHolder inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching and then added by hand, so the holder wraps the footer view
        // itself; parent must be non-null when attachToParent is true.
        View inflate = inflater.inflate(R.layout.item_table_footer, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        if (inflate != null) {
            return new TableFooterHolder((ConstraintLayout) inflate);
        }
        // Reached only when inflation returns no view; null comes back only if this call returns.
        ValueConverter.throwNullPointer("rootView");
        return null;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
