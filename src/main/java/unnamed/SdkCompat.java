/*
 * Sets NONE to 0 at class load. On API level 30 or higher, it also calls
 * SdkExtensions.getExtensionVersion for four values.
 */
package unnamed;

import android.os.ext.SdkExtensions;

import android.os.Build;

public abstract class SdkCompat {
    public static final int NONE;

    static {
        NONE = 0;
        int sdkInt = Build.VERSION.SDK_INT;
        // Each call sits behind the API 30 check because SdkExtensions first appeared on that
        // level.
        if (sdkInt >= 30) {
            SdkExtensions.getExtensionVersion(30);
        }
        if (sdkInt >= 30) {
            SdkExtensions.getExtensionVersion(31);
        }
        if (sdkInt >= 30) {
            SdkExtensions.getExtensionVersion(33);
        }
        if (sdkInt >= 30) {
            SdkExtensions.getExtensionVersion(1000000);
        }
    }
}
