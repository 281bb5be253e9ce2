package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * The custom-density choice as last stored (AppPreferences.useCustomDensity), kept where view code
 * that sizes itself can read it without the preferences.
 */
public final class DensityUtils {
    public static volatile boolean preferenceEnabled;

    private DensityUtils() {
    }

    /** Pixels for the given density-independent pixels on this device's screen. */
    public static float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
