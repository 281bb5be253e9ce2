package unnamed;

/**
 * Helpers of the generated toString methods.
 */
public final class StringFormatUtils {
    private StringFormatUtils() {
    }

    /**
     * Appends value, label, flag, then nextLabel: ("x", ", isExpanded=", ", id=", sb, true) adds
     * "x, isExpanded=true, id=".
     */
    public static void appendFields(String value, String label, String nextLabel, StringBuilder builder, boolean flag) {
        builder.append(value);
        builder.append(label);
        builder.append(flag);
        builder.append(nextLabel);
    }
}
