/*
 * Growable buffer of longs whose live length is size, while the backing array may be longer.
 */
package unnamed;

import java.util.Arrays;

public final class LongList extends Counter {
    public long[] longValues;
    public int size;

    @Override
    public final Object getValue() {
        long[] values = this.longValues;
        int count = this.size;
        // Copies only the first size entries, so later writes to the buffer don't change the
        // returned holder.
        return new LongArrayHolder(Arrays.copyOf(values, count));
    }

    @Override
    public final void setCount(int capacity) {
        long[] values = this.longValues;
        // Grows to the larger of the request and double the current length, never shrinks, and
        // leaves size unchanged; e.g. length 4 asked for 5 becomes 8, and asked for 20 becomes 20.
        if (values.length < capacity) {
            int length = values.length * 2;
            if (capacity < length) {
                capacity = length;
            }
            this.longValues = Arrays.copyOf(values, capacity);
        }
    }

    @Override
    public final int getCount() {
        return this.size;
    }
}
