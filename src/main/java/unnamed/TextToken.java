/*
 * Records a piece of text with its start and end offsets and a line index; the three-argument
 * constructor sets lineIndex to -1.
 */
package unnamed;

public final class TextToken {
    public final int end;
    public final int lineIndex;
    public final String text;
    public final int start;

    public TextToken(String text, int start, int end) {
        this.text = text;
        this.start = start;
        this.end = end;
        this.lineIndex = -1;
    }

    public TextToken(String text, int start, int end, int lineIndex) {
        this.text = text;
        this.start = start;
        this.end = end;
        this.lineIndex = lineIndex;
    }
}
