/*
 * Mutable record of layout progress: positions, directions, available space and line bounds, plus
 * a toString for debugging.
 */
package unnamed;

public final class LayoutState {

    public boolean active;
    public int available;
    public int currentPosition;
    public int itemDirection;
    public int layoutDirection;
    public int startLine;
    public int endLine;
    public boolean pending;
    public boolean unlimited;

    @Override
    public final String toString() {
        // toString prints only available, current position, item direction, layout direction,
        // start line and end line, leaving out active, pending and unlimited. The last value and
        // the closing brace are appended by TextBuilders.appendAndFinish.
        StringBuilder sb = new StringBuilder("LayoutState{mAvailable=");
        sb.append(this.available);
        sb.append(", mCurrentPosition=");
        sb.append(this.currentPosition);
        sb.append(", mItemDirection=");
        sb.append(this.itemDirection);
        sb.append(", mLayoutDirection=");
        sb.append(this.layoutDirection);
        sb.append(", mStartLine=");
        sb.append(this.startLine);
        sb.append(", mEndLine=");
        return TextBuilders.appendAndFinish(sb, this.endLine, '}');
    }
}
