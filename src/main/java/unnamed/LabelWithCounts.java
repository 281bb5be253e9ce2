/*
 * Immutable text paired with start and end ints, all set by the constructor.
 */
package unnamed;

public final class LabelWithCounts {
    public final int end;
    public final int start;
    public final String text;

    public LabelWithCounts(String text, int start, int end) {
        this.text = text;
        this.start = start;
        this.end = end;
    }
}
