/*
 * Closed range of longs from first to last with step 1, empty whenever first is greater than last.
 */
package unnamed;

public final class LongRange extends LongProgressionBase {

    /**
     * 1..0 has first greater than last, so it is empty.
     */
    public static final LongRange INVALID = new LongRange(1L, 0L);

    public LongRange(long min, long max) {
        super(min, max, 1);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof LongRange)) {
            return false;
        }
        // Bounds are compared only when at least one side is non-empty, so any two empty ranges
        // are equal: 5..2 equals 1..0.
        if (!this.isEmpty() || !((LongRange) obj).isEmpty()) {
            LongProgressionBase other = (LongRange) obj;
            if (this.first != other.first || this.last != other.last) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        if (this.isEmpty()) {
            // Every empty range shares -1 so that hashing agrees with the equality rule above.
            return -1;
        }
        // Each bound is folded to 32 bits by XOR with its upper half before combining with factor
        // 31.
        return (int) (((this.first ^ (this.first >>> 32)) * 31) + (this.last ^ (this.last >>> 32)));
    }

    @Override
    public final boolean isEmpty() {
        if (this.first > this.last) {
            return true;
        }
        return false;
    }

    @Override
    public final String toString() {
        return this.first + ".." + this.last;
    }
}
