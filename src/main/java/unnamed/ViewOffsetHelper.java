/*
 * Keeps a view shifted down by offsetTop from its recorded layout top, and moves its left edge
 * back to the recorded layoutLeft.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewOffsetHelper {
    public int layoutLeft;
    public int layoutTop;
    public int offsetTop;
    public final View view;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public final void applyOffsets() {
        int offset = this.offsetTop;
        View view = this.view;
        // Example: layoutTop 10, offsetTop 5 and a current top of 12 move the view by 3, to top
        // 15.
        int top = offset - (view.getTop() - this.layoutTop);
        WeakHashMap views = ViewRegistry.views;
        view.offsetTopAndBottom(top);
        view.offsetLeftAndRight(0 - (view.getLeft() - this.layoutLeft));
    }

    public final boolean setOffsetTop(int offsetTop) {
        // Returns false and does no work when the offset is unchanged.
        if (this.offsetTop != offsetTop) {
            this.offsetTop = offsetTop;
            applyOffsets();
            return true;
        }
        return false;
    }
}
