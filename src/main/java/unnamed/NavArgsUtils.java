package unnamed;

import android.os.Bundle;

/**
 * The first step of a generated fromBundle: the Bundle gets the arguments class's class loader,
 * so the app's Parcelable values can be read, then the key is looked up.
 */
public final class NavArgsUtils {
    private NavArgsUtils() {
    }

    public static boolean hasArgument(Bundle bundle, Class<?> argsClass, String key) {
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }
}
