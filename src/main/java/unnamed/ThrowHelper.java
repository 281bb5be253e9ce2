package unnamed;

import java.util.NoSuchElementException;

/**
 * Throw helpers; none of these methods returns normally.
 */
public final class ThrowHelper {
    private ThrowHelper() {
    }

    /** A view binding could not find a required view. */
    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    /** A call made in the wrong state, e.g. before start(). */
    public static void log(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }
}
