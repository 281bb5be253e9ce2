/*
 * Callback that copies inset values into a view's padding: the top inset only when applyTopPadding
 * is set, the bottom inset plus a fixed extra, and zero left and right. For example, a bottom
 * inset of 48 with an extra of 16 gives bottom padding 64.
 */
package unnamed;

import kotlin.Unit;

import android.view.View;

public final class ViewPaddingUpdater implements Transform {
    public final boolean applyTopPadding;
    public final int extraBottomPadding;
    public final View view;

    public ViewPaddingUpdater(int extraBottomPadding, View view, boolean applyTopPadding) {
        this.view = view;
        this.applyTopPadding = applyTopPadding;
        this.extraBottomPadding = extraBottomPadding;
    }

    @Override // unnamed.Transform
    public final Object apply(Object p0) {
        InsetValues insets = (InsetValues) p0;
        int top = this.applyTopPadding ? insets.top : 0;
        int bottom = insets.bottom;
        // Left and right padding are overwritten with 0, replacing any padding the view had there.
        this.view.setPadding(0, top, 0, bottom + this.extraBottomPadding);
        return Unit.INSTANCE;
    }
}
