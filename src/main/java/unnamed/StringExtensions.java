package unnamed;

import kotlin.text.StringsKt;

/**
 * Kotlin string functions in the argument order the callers use.
 */
public final class StringExtensions {
    private StringExtensions() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** The text without leading and trailing whitespace. */
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** The part after the last delimiter, or missing when there is none. */
    public static String substringAfterLast(char delimiter, String text, String missing) {
        return StringsKt.substringAfterLast(text, delimiter, missing);
    }

    /** The part before the first delimiter, or the whole text when there is none. */
    public static String substringBefore(String text, char delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    /** Index of the character from startIndex on, case-sensitive; -1 when absent. */
    public static int indexOfChar(char c, int startIndex, int mask, CharSequence text) {
        return StringsKt.indexOf(text, c, startIndex, false);
    }

    public static int indexOfString(CharSequence text, String string, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(text, string, startIndex, ignoreCase);
    }
}
