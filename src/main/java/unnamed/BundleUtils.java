package unnamed;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.Pair;

/**
 * Helpers of the generated navigation arguments: the argument check of fromBundle, bundleOf for
 * fragment results, and the text steps of their toString methods.
 */
public final class BundleUtils {
    private BundleUtils() {
    }

    /** Sets the class loader of the arguments class on the bundle, then checks for the key. */
    public static boolean hasArgument(Bundle bundle, Class<?> argsClass, String key) {
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }

    public static boolean containsArgument(Bundle bundle, Class<?> argsClass, String key) {
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }

    public static boolean prepareAndContains(Bundle bundle, Class<?> argsClass, String key) {
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }

    public static Bundle bundleOf(Pair... pairs) {
        return BundleKt.bundleOf(pairs);
    }

    public static String concat(String first, Object second, String third) {
        return first + second + third;
    }

    public static String concat(String first, Object second, String third, Object fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }

    /** A builder holding prefix + value + suffix, for the caller to continue. */
    public static StringBuilder joinLong(String prefix, long value, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    /** A new alert builder for the given launcher; a null launcher throws NullPointerException. */
    public static AlertBuilder newAlert(Object launcher) {
        launcher.getClass();
        return new AlertBuilder();
    }
}
