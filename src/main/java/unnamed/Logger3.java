package unnamed;

import kotlin.NoWhenBranchMatchedException;

/**
 * Throw helpers; none of these methods returns normally.
 */
public final class Logger3 {
    private Logger3() {
    }

    /** A view binding could not find a required view. */
    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void failNull(String message) {
        throw new NullPointerException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    /** A when over a sealed type or enum met a case it has no branch for. */
    public static void noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void throwNoBranch() {
        throw new NoWhenBranchMatchedException();
    }

    public static void unexpectedCase() {
        throw new NoWhenBranchMatchedException();
    }
}
