package unnamed;

import kotlin.NoWhenBranchMatchedException;

/**
 * Static helpers that throw. Callers end a branch with one of them where the original code had a
 * throw statement, so none of these methods ever returns normally.
 */
public final class Errors {
    private Errors() {
    }

    /** A required view or value was missing (view bindings, OneShotPreDrawListener). */
    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    /** A close helper was handed an object it does not know how to close. */
    public static void fail() {
        throw new IllegalArgumentException();
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** The message is followed by the value, e.g. "Couldn't write " and a class. */
    public static void illegalArgument(Object value, String message) {
        throw new IllegalArgumentException(message + value);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalState() {
        throw new IllegalStateException();
    }

    /** Kotlin's checkNotNull/requireNotNull failure ("Required value was null."). */
    public static void missingValue(String message) {
        throw new IllegalStateException(message);
    }

    /** A when over a sealed type or enum met a case it has no branch for. */
    public static void noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void unexpectedType() {
        throw new NoWhenBranchMatchedException();
    }

    public static void unreachable() {
        throw new NoWhenBranchMatchedException();
    }

    /** A cast that can never succeed. */
    public static void classCast() {
        throw new ClassCastException();
    }

    public static void throwUnsupported(String message) {
        throw new UnsupportedOperationException(message);
    }

    /** The message is followed by the value, e.g. "Unsupported parameter owner: " and a member. */
    public static void throwWithValue(Object value, String message) {
        throw new IllegalStateException(message + value);
    }
}
