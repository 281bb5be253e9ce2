package unnamed;

import android.util.Log;

import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.NavOptions;

/**
 * Navigation helpers on a NavController.
 */
public final class IdGenerator2 {
    private static final String TAG = "Navigation";

    private IdGenerator2() {
    }

    public static void navigate(NavController navController, NavDirections directions, NavOptions navOptions) {
        navController.navigate(directions, navOptions);
    }

    /**
     * Like navigate, but an action the current destination does not know (for example after a
     * quick double tap already left it) is logged instead of crashing.
     */
    public static void navigateSafely(NavController navController, NavDirections directions, NavOptions navOptions) {
        try {
            navController.navigate(directions, navOptions);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Navigation failed", e);
        }
    }
}
