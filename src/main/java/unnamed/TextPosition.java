/*
 * Immutable span of columns on one line, with equality and hashing based on all three fields.
 */
package unnamed;

public final class TextPosition {
    public final int line;
    public final int startColumn;
    public final int endColumn;
    
    public TextPosition(final int line, final int startColumn, final int endColumn) {
        this.line = line;
        this.startColumn = startColumn;
        this.endColumn = endColumn;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof TextPosition)) return false;
        final TextPosition textPosition = (TextPosition)o;
        if (line != textPosition.line) {
            return false;
        }
        if (startColumn != textPosition.startColumn) {
            return false;
        }
        if (endColumn != textPosition.endColumn) {
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        return (line * 31 + startColumn) * 31 + endColumn;
    }
    
    @Override
    public final String toString() {
        // The columns come before the line, so the position above prints as "3,5:2", unlike the
        // constructor's order.
        return startColumn + "," + endColumn + ":" + line;
    }
}
