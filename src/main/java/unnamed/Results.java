package unnamed;

import kotlin.Result;

/**
 * Reads a boxed kotlin.Result from Java, where Kotlin's own exceptionOrNull-impl cannot be named.
 */
public final class Results {
    private Results() {
    }

    /** The failure's exception, or null when the result is a success value. */
    public static Throwable exceptionOrNull(Object result) {
        if (result instanceof Result.Failure) {
            return ((Result.Failure) result).exception;
        }
        return null;
    }
}
