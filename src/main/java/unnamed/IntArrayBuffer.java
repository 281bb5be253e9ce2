/*
 * Growable int buffer that keeps its logical size apart from its array capacity. setCount only
 * ensures capacity, and getValue returns a copy of the first size elements.
 */
package unnamed;

import java.util.Arrays;

public final class IntArrayBuffer extends Counter
{

    public int size;

    public int[] values;

    @Override
    public final Object getValue() {
        // Copying means later writes to the buffer do not change a value already returned.
        int[] copy = Arrays.copyOf(this.values, this.size);
        return new IntArrayValue(copy);
    }


    @Override
    public final void setCount(int required) {
        int[] current = this.values;
        int capacity = current.length;
        // Grows to double the old capacity, or to the required count if that is larger: capacity 4
        // with 5 required becomes 8, and with 20 required becomes 20. size is not changed.
        if(capacity < required) {
            int[] oldValues = this.values;
            capacity = oldValues.length;
            capacity *= 2;
            if(required >= capacity) {
                capacity = required;
            }

            this.values = Arrays.copyOf(oldValues, capacity);
        }
    }


    @Override
    public final int getCount() {
        return this.size;
    }

}
