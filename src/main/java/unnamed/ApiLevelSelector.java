/*
 * Returns one ApiLevel implementation chosen from the device SDK level, testing thresholds from
 * highest down so that the first match wins.
 */
package unnamed;

import android.os.Build;

public final class ApiLevelSelector {
    public static final ApiLevelSelector INSTANCE = new ApiLevelSelector();
    public static final String TAG = ApiLevel.class.getSimpleName();

    public static ApiLevel select() {
        var apiLevel = Build.VERSION.SDK_INT;

        if (apiLevel >= 30) {
            return ApiLevel30.INSTANCE;
        }

        if (apiLevel >= 29) {
            return Info.API_29;
        }

        if (apiLevel >= 28) {
            return Parent.API_28;
        }

        // SDK levels 24 through 27 all land here, so 26 returns Origin.API_24; anything below 24
        // falls through to Info.DEFAULT.
        if (apiLevel >= 24) {
            return Origin.API_24;
        }

        return Info.DEFAULT;
    }
}
