package unnamed;

import android.os.Bundle;

import java.util.List;

/**
 * Small list helpers and the text steps of generated toString methods, plus the argument check of
 * generated navigation arguments.
 */
public final class ListUtil {
    private ListUtil() {
    }

    /** The element offset places from the end: 1 is the last element. */
    public static <T> T getFromEnd(int offset, List<T> list) {
        return list.get(list.size() - offset);
    }

    public static <T> T getAt(int offset, List<T> list) {
        return list.get(list.size() - offset);
    }

    public static boolean hasArgument(Bundle bundle, Class<?> argsClass, String key) {
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }

    public static boolean containsArgument(Bundle bundle, Class<?> argsClass, String key) {
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }

    public static String concat(String first, Object second, String third, Object fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }

    public static String join(String first, Object second, String third, Object fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }

    /** prefix + value + suffix. */
    public static String format(String prefix, String suffix, Object value) {
        return prefix + value + suffix;
    }

    /** Appends value and suffix to the builder and returns the whole text. */
    public static String finish(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendClosing(String suffix, StringBuilder builder, boolean value) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendWithSuffix(String suffix, StringBuilder builder, Object value) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static void appendBooleanPairs(StringBuilder builder, boolean first, String second, boolean third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    /** A new alert builder for the given launcher; a null launcher throws NullPointerException. */
    public static AlertBuilder createAlertBuilder(Object launcher) {
        launcher.getClass();
        return new AlertBuilder();
    }
}
