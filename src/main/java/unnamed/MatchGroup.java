package unnamed;

import kotlin.ranges.IntRange;

/**
 * Holds a matched string and the index range it covers. Two groups are equal only when both the
 * text and the range are equal.
 */
public final class MatchGroup {

    public final String value;
    public final IntRange range;

    public MatchGroup(String value, IntRange range) {
        this.value = value;
        this.range = range;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return other instanceof MatchGroup && this.value.equals(((MatchGroup)other).value) && this.range.equals(((MatchGroup)other).range);
        }
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes as value * 31 + range. For example, a value hash of 2 and a
        // range hash of 5 give 67.
        return value.hashCode() * 31 + range.hashCode();
    }

    @Override
    public final String toString() {
        return "MatchGroup(value=" + this.value + ", range=" + this.range + ")";
    }
}
