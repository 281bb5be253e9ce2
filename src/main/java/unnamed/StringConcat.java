package unnamed;

/**
 * Small string joins used in messages and toString methods.
 */
public final class StringConcat {
    private StringConcat() {
    }

    public static String appendWithSuffix(StringBuilder builder, int value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String concatStrings(String first, String second) {
        return first + second;
    }

    /** prefix followed by the number, e.g. "Invalid resource ID: 12". */
    public static String withInt(int value, String prefix) {
        return prefix + value;
    }
}
