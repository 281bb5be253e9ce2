/*
 * Yields the lines of a character sequence as strings, splitting on "\n", "\r" or "\r\n" and
 * dropping the break. state is 0 while the next line has not been found, 1 when it is held in
 * start and lineEnd, and 2 once iteration is over. nextStart holds the length of the held line's
 * break, or -1 after the final line.
 */
package unnamed;

import java.util.Iterator;

public final class LineIterator implements Iterator, ReadOnlyMarker {

    public final CharSequence text;
    public byte state;
    public int start;

    public int lineEnd;


    public int nextStart;

    public LineIterator(CharSequence text) {
        this.text = text;
    }

    @Override
    public boolean hasNext() {
        byte state = this.state;
        if (state != 0) {
            return state == 1;
        }
        int nextStart = this.nextStart;
        int delimiterLength = 2;
        // A -1 from the previous scan means the last line was already returned. Empty text still
        // yields one empty line, and "a\n" yields "a" and then "".
        if (nextStart < 0) {
            this.state = 2;
            return false;
        }
        CharSequence text = this.text;
        int end = text.length();
        int index = this.start;
        int length = text.length();
        // Find the next line break; "\r\n" counts as one two-character delimiter, the end of text as -1.
        while (true) {
            if (index >= length) {
                delimiterLength = -1;
                break;
            }
            char c = text.charAt(index);
            if (c != '\n' && c != '\r') {
                index++;
                continue;
            }
            int following;
            if (c != '\r' || (following = index + 1) >= text.length() || text.charAt(following) != '\n') {
                delimiterLength = 1;
            }
            end = index;
            break;
        }
        this.state = 1;
        this.nextStart = delimiterLength;
        lineEnd = end;
        return true;
    }

    @Override
    public Object next() {
        if (hasNext()) {
            state = 0;
            int end = lineEnd;
            int i = start;
            // For "a\r\nb" the first line ends at 1 with a break length of 2, so the next scan
            // starts at 3; the last line adds -1, which ends iteration.
            start = end + nextStart;
            return text.subSequence(i, end).toString();
        } else {
            IterationErrors.noSuchElement();
            return null;
        }
    }

    @Override
    public void remove() { throw new UnsupportedOperationException("Operation is not supported for read-only collection"); }

}
