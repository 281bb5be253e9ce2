/*
 * A growable char buffer: setCount enlarges chars to hold at least n, and getValue returns a copy
 * of only the first length characters.
 */
package unnamed;

import java.util.Arrays;

public final class CharArrayBuilder extends Counter {
    public char[] chars;
    public int length;

    @Override
    public final Object getValue() {
        return Arrays.copyOf(chars, length);
    }

    @Override
    public final void setCount(int n) {
        char[] chars = this.chars;
        if (chars.length < n) {
            // Growth is at least double, so capacity 8 asked for 10 becomes 16.
            int max = Math.max(n, 2 * chars.length);
            this.chars = Arrays.copyOf(chars, max);
        }
    }

    @Override
    public final int getCount() {
        return length;
    }
}
