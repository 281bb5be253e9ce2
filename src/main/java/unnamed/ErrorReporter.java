package unnamed;

import java.lang.reflect.InvocationTargetException;

import kotlin.NoWhenBranchMatchedException;

public interface ErrorReporter extends TimingLogger {
    /**
     * Handling an error may throw reflection exceptions.
     */
    void handleError(Throwable throwable) throws IllegalAccessException, InvocationTargetException;

    /*
     * Throw helpers the callers end a branch with; none of them returns normally.
     */

    /** A view binding did not find a required view ("Missing required view with ID: ..."). */
    static void fail(String message) {
        throw new NullPointerException(message);
    }

    /** Same as fail: used by a binding for a missing required view. */
    static void report(String message) {
        throw new NullPointerException(message);
    }

    /** Kotlin's error(...): the message is the prefix, first, separator and second joined. */
    static void report(String prefix, Object first, String separator, Object second) {
        throw new IllegalStateException(prefix + first + separator + second);
    }

    /** A when over a sealed type met a case it has no branch for. */
    static void reportUnexpected() {
        throw new NoWhenBranchMatchedException();
    }

    /** Kotlin's "null cannot be cast to non-null type ..." failure. */
    static void throwNullCast(String message) {
        throw new NullPointerException(message);
    }

    /** A when over an enum met a value it has no branch for. */
    static void unexpectedBranch() {
        throw new NoWhenBranchMatchedException();
    }
}
