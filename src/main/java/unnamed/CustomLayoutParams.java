/*
 * Layout parameters that add six public per-child flags and counts to BaseLayoutParams; all three
 * constructors only forward to the matching superclass constructor, so the new fields start at
 * false or 0.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class CustomLayoutParams extends BaseLayoutParams {
    public boolean pinned;
    public int cellCount;
    public int extraWidth;
    public boolean expandable;
    public boolean edgeOffsetLocked;
    public boolean expanded;

    public CustomLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CustomLayoutParams(int width, int height) {
        super(width, height);
    }

    public CustomLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
}
