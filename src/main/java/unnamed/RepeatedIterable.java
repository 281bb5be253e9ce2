/*
 * Pairs a source Sequence with a non-negative count and hands iteration to
 * SkippingIndexedIterator.
 */
package unnamed;

import java.util.Iterator;

public final class RepeatedIterable
implements Sequence,
Sized {
    public final int count;
    public final Sequence source;

    public RepeatedIterable(Sequence sequence, int n) {
        sequence.getClass();
        this.source = sequence;
        this.count = n;
        if (n >= 0) {
            return;
        }
        String message = "count must be non-negative, but was " + n + ".";
        throw new IllegalArgumentException(message);
    }

    @Override
    public final Sequence drop(int n) {
        // Adds n to the stored count: count 3 and drop(4) give a new wrapper of the same source
        // with 7; if the sum overflows to negative, this object is wrapped with n instead.
        int total = this.count + n;
        if (total < 0) {
            return new RepeatedIterable(this, n);
        }
        return new RepeatedIterable(this.source, total);
    }

    @Override
    public final Iterator iterator() {
        return new SkippingIndexedIterator(this);
    }
}
