/*
 * Two closing steps that append a value and then a suffix and return the builder's full text.
 * appendWithSuffix takes its suffix first: (")", sb, x) ends the text with x and then ")".
 */
package unnamed;

/**
 * Text steps of generated toString methods.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static String appendIntAndChar(StringBuilder builder, int value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendWithSuffix(String suffix, StringBuilder builder, Object value) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
