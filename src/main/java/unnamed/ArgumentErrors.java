package unnamed;

/**
 * Argument failures; none of these methods returns normally.
 */
public final class ArgumentErrors {
    private ArgumentErrors() {
    }

    /** E.g. a required navigation argument that is missing. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void fail() {
        throw new IllegalArgumentException();
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
