/*
 * Each helper appends a value and then a suffix or label to a builder the caller passes in. All
 * but appendLongField return the whole text so far, so they end a string.
 */
package unnamed;

/**
 * Text steps of generated toString methods: each appends its parts to the builder in order.
 */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendLast(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendAndToString(StringBuilder builder, Object value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Returns nothing, so it serves mid-chain: (sb, "id=", 5, ", name=") appends "id=5, name=" and
     * leaves sb for later steps.
     */
    public static void appendLongField(StringBuilder builder, String name, long value, String next) {
        builder.append(name);
        builder.append(value);
        builder.append(next);
    }

    /**
     * The suffix comes first in the parameters but is appended last: suffix ")" with true makes
     * the text end in "true)".
     */
    public static String finishWithBoolean(String suffix, StringBuilder builder, boolean value) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
