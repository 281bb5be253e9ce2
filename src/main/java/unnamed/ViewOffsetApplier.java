/*
 * Function object that applies inset values to a view and returns Unit. Mode 0 puts offset plus
 * the bottom inset into the bottom padding and zeroes the other paddings; any other mode rewrites
 * the margins instead and requests layout. The non-zero mode needs MarginLayoutParams on the view.
 */
package unnamed;

import kotlin.Unit;

import android.view.View;
import android.view.ViewGroup;

public final class ViewOffsetApplier implements Transform {
    public final int mode;
    public final int offset;
    public final View view;

    public ViewOffsetApplier(View view, int offset, int mode) {
        this.mode = mode;
        this.view = view;
        this.offset = offset;
    }

    @Override
    public final Object apply(Object value) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        View view = this.view;
        int offset = this.offset;
        InsetValues insets = (InsetValues) value;
        switch (mode) {
            case 0:
                insets.getClass();
                // Offset 16 with bottom inset 48 gives bottom padding 64; left, top and right
                // padding are set to 0, replacing any values set elsewhere.
                view.setPadding(0, 0, 0, offset + insets.bottom);
                return unit;
            default:
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.getClass();
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = offset + insets.top;
                ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = insets.bottom;
                ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = 0;
                ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin = 0;
                // Margin changes take effect only after a layout pass, which setPadding already
                // requests itself in mode 0.
                view.requestLayout();
                return unit;
        }
    }
}
