/*
 * Parsed node for a delimited span, recording its delimiter character, start and end indexes,
 * content and label, and dispatched to visitors through visitSpanToken.
 */
package unnamed;

public final class SpanToken extends Node {
    public char delimiterChar;
    public int startIndex;
    public int endIndex;
    public String content;
    public String label;

    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitSpanToken(this);
    }
}
