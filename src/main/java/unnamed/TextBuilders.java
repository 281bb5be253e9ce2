/*
 * One closing step: it appends an int and a char and returns all the text so far. For example, 3
 * and ')' end the text with "3)".
 */
package unnamed;

/**
 * Text steps of generated toString methods.
 */
public final class TextBuilders {
    private TextBuilders() {
    }

    public static String appendAndFinish(StringBuilder builder, int value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
