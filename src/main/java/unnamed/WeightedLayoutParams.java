/*
 * Margin layout params that add a weight plus the needsMeasure and isDecoration flags. When the
 * params are inflated, weight is read from the android layout_weight XML attribute. Every other
 * constructor leaves it at its default of 0.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class WeightedLayoutParams extends ViewGroup.MarginLayoutParams {
    public static final int[] ATTRS = {android.R.attr.layout_weight};
    public boolean needsMeasure;
    public boolean isDecoration;
    public float weight;

    public WeightedLayoutParams(int width, int height) {
        super(width, height);
    }

    public WeightedLayoutParams(int width) {
        // Height is always MATCH_PARENT here, and only the width comes from the caller.
        super(width, MATCH_PARENT);
        weight = 0f;
    }

    public WeightedLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ATTRS holds only layout_weight, so index 0 is that attribute; a missing value gives 0,
        // and the TypedArray is recycled once it has been read.
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        weight = a.getFloat(0, 0f);
        a.recycle();
    }

    public WeightedLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public WeightedLayoutParams(ViewGroup.MarginLayoutParams layoutParams) {
        super(layoutParams);
    }
}
