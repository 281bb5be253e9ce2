package unnamed;

/**
 * Steps of generated hashCode and toString methods.
 */
public final class KeyUtils {
    private KeyUtils() {
    }

    /** (hash + value.hashCode()) * factor. */
    public static int hashWith(int hash, int factor, Object value) {
        return (hash + value.hashCode()) * factor;
    }

    /** Appends value and suffix to the builder and returns the whole text. */
    public static String joinLong(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
