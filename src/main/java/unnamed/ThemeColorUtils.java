/*
 * Resolves color attributes against a context's theme and checks whether the theme is an AppCompat
 * one. A single attribute is read by placing it in a shared one-element array and calling
 * obtainStyledAttributes. Every TypedArray is recycled in a finally block, so it is returned even
 * when reading throws. The disabled-color helper is built on the other two resolvers.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

public abstract class ThemeColorUtils {

    public static final ThreadLocal<TypedValue> TL_TYPED_VALUE = new ThreadLocal<>();

    public static final int[] STATE_DISABLED = new int[] {-android.R.attr.state_enabled};
    public static final int[] FOCUSED_STATE_SET = new int[] {android.R.attr.state_focused};
    public static final int[] PRESSED_STATE_SET = new int[] {android.R.attr.state_pressed};
    public static final int[] CHECKED_STATE_SET = new int[] {android.R.attr.state_checked};
    public static final int[] EMPTY_STATE_SET = new int[] {};

    public static final int[] TEMP_ARRAY = new int[1];

    public static void checkAppCompatTheme(View v, Context context) {
        TypedArray a = context.obtainStyledAttributes(AppCompatStyleables.THEME);
        try {
            // A missing value is only logged as an error; nothing is thrown and the view is left
            // as it is.
            if (!a.hasValue(117)) {
                Log.e(
                    "ThemeUtils",
                    "View "
                        + v.getClass()
                        + " is an AppCompat widget that can only be used with a "
                        + "Theme.AppCompat theme (or descendant).");
            }
        } finally {
            a.recycle();
        }
    }


    public static int resolveDisabledThemeAttrColor(Context context, int attul) {
        final ColorStateList csl = resolveThemeAttrColorStateList(context, attul);
        // A stateful list supplies its own disabled color, and falls back to its default color
        // when it has no entry for the disabled state.
        if (csl != null && csl.isStateful()) {
            return csl.getColorForState(STATE_DISABLED, csl.getDefaultColor());
        } else {
            // The TypedValue is cached per thread, so repeated calls on one thread reuse a single
            // instance.
            TypedValue value = TL_TYPED_VALUE.get();
            if (value == null) {
                value = new TypedValue();
                TL_TYPED_VALUE.set(value);
            }


            context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, value, true);
            final float disabledAlpha = value.getFloat();

            final int colorAttr = resolveThemeAttrColor(context, attul);
            final int originalAlpha = Color.alpha(colorAttr);

            // Otherwise the plain color's alpha is scaled by the theme's disabledAlpha: alpha 255
            // with disabledAlpha 0.5 gives round(127.5) = 128.
            return ColorMath.withAlpha(colorAttr, Math.round(originalAlpha * disabledAlpha));
        }
    }

    public static int resolveThemeAttrColor(Context context, int attul) {
        TEMP_ARRAY[0] = attul;
        TypedArray a = context.obtainStyledAttributes(null, TEMP_ARRAY);
        try {
            // An unset attribute yields 0.
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }


    public static ColorStateList resolveThemeAttrColorStateList(Context context, int attul) {
        TEMP_ARRAY[0] = attul;
        TypedArray a = context.obtainStyledAttributes(null, TEMP_ARRAY);
        try {
            // A resource id is resolved through ContextResources first; otherwise the TypedArray's
            // own color state list is returned, which is null when the attribute is unset.
            if (a.hasValue(0)) {
                int id = a.getResourceId(0, 0);
                if (id != 0) {
                    ColorStateList csl = ContextResources.getColorStateList(context, id);
                    if (csl != null) {
                        return csl;
                    }
                }
            }
            return a.getColorStateList(0);
        } finally {
            a.recycle();
        }
    }
}
