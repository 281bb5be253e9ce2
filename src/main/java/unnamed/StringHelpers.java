package unnamed;

import kotlin.text.StringsKt;

/**
 * Kotlin string tests and small text steps of generated toString methods.
 */
public final class StringHelpers {
    private StringHelpers() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** True when the text has a character that is not whitespace. */
    public static boolean hasText(CharSequence text) {
        return !StringsKt.isBlank(text);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    /** name without the leading prefix, or name unchanged when it does not start with it. */
    public static String dropPrefix(String prefix, String name) {
        return StringsKt.removePrefix(name, prefix);
    }

    public static String concat(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static String surroundBoolean(String prefix, String suffix, boolean value) {
        return prefix + value + suffix;
    }
}
