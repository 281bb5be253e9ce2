/*
 * Value object pairing an int index with a boolean flag, compared and hashed by both fields.
 */
package unnamed;

public final class IndexFlagPair {
    public final int index;
    public final boolean flag;

    public IndexFlagPair(int i, boolean z) {
        this.index = i;
        this.flag = z;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        IndexFlagPair that = (IndexFlagPair) other;
        return index == that.index && flag == that.flag;
    }

    @Override
    public final int hashCode() {
        int result = index;
        // Example: index 2 with flag true hashes to 2 * 31 + 1 = 63.
        result = 31 * result + (flag ? 1 : 0);
        return result;
    }
}
