/*
 * Writes a value's string form through the writer with the quoted flag, and writes nothing when
 * the value is null.
 */
package unnamed;

public final class BooleanFlagBinder extends ThemeUtils {
    public final boolean quoted;

    public BooleanFlagBinder(boolean quoted) {
        this.quoted = quoted;
    }

    @Override public final void apply(ValueWriter writer, Object value) {
        if (value == null) {
            return;
        }
        writer.write(value.toString(), null, quoted);
    }
}
