package unnamed;

import android.os.Bundle;

/**
 * Helpers of generated code: the argument check of navigation arguments' fromBundle, the null
 * checks of lambda parameters, and the text steps of toString methods and error messages.
 */
public final class FieldKeys {
    private FieldKeys() {
    }

    /** Sets the class loader of the arguments class on the bundle, then checks for the key. */
    public static boolean hasArgument(Bundle bundle, Class<?> argsClass, String key) {
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }

    public static boolean hasKey(Bundle bundle, Class<?> argsClass, String key) {
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }

    public static boolean containsKey(Bundle bundle, Class<?> argsClass, String key) {
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }

    public static boolean containsKeyWithLoader(Bundle bundle, Class<?> argsClass, String key) {
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }

    /** Throws NullPointerException when any of the three is null. */
    public static void requireAll(Object first, Object second, Object third) {
        first.getClass();
        second.getClass();
        third.getClass();
    }

    /** prefix + value + suffix. */
    public static String wrapValue(String prefix, String suffix, Object value) {
        return prefix + value + suffix;
    }

    public static String formatField(String prefix, String suffix, Object value) {
        return prefix + value + suffix;
    }

    /** Appends value and suffix to the builder and returns the whole text. */
    public static String concat(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String closeWithBoolean(String suffix, StringBuilder builder, boolean value) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String concatWithSuffix(String suffix, StringBuilder builder, boolean value) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** A builder holding the three parts, for the caller to continue. */
    public static StringBuilder concat(String first, Object second, String third) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }

    public static StringBuilder startBuilder(String first, Object second, String third) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }

    public static StringBuilder startBuilderWithLong(String first, long second, String third) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }

    /** A builder holding the five parts, for the caller to continue. */
    public static StringBuilder startBuilder(String first, Object second, String third, Object fourth, String fifth) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        builder.append(fifth);
        return builder;
    }

    public static StringBuilder concatToBuilder(String first, Object second, String third, Object fourth, String fifth) {
        return startBuilder(first, second, third, fourth, fifth);
    }

    public static StringBuilder newBuilder(String first, Object second, String third, Object fourth, String fifth) {
        return startBuilder(first, second, third, fourth, fifth);
    }

    public static StringBuilder begin(String first) {
        return new StringBuilder(first);
    }

    public static void appendLong(StringBuilder builder, String first, long second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
    }

    /** A new alert builder for the given launcher; a null launcher throws NullPointerException. */
    public static AlertBuilder newBuilder(Object launcher) {
        launcher.getClass();
        return new AlertBuilder();
    }

    public static AlertBuilder createBuilder(Object launcher) {
        launcher.getClass();
        return new AlertBuilder();
    }

    public static AlertBuilder alertBuilder(Object launcher) {
        launcher.getClass();
        return new AlertBuilder();
    }
}
