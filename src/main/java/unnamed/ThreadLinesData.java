/*
 * Immutable value of four ints for thread-line layout: depth, base depth, maximum depth and
 * indentation per level, with field-by-field equality and hashing.
 */
package unnamed;

public final class ThreadLinesData {
    public final int depth;
    public final int baseDepth;
    public final int maxDepth;
    public final int indentationPerLevel;

    public ThreadLinesData(int depth, int baseDepth, int maxDepth, int indentationPerLevel) {
        this.depth = depth;
        this.baseDepth = baseDepth;
        this.maxDepth = maxDepth;
        this.indentationPerLevel = indentationPerLevel;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ThreadLinesData)) {
            return false;
        }

        ThreadLinesData otherData = (ThreadLinesData) other;

        // All four fields must match; the first difference ends the comparison.
        if (this.depth != otherData.depth) {
            return false;
        }
        if (this.baseDepth != otherData.baseDepth) {
            return false;
        }
        if (this.maxDepth != otherData.maxDepth) {
            return false;
        }
        return this.indentationPerLevel == otherData.indentationPerLevel;
    }

    @Override
    public int hashCode() {
        // Combines the fields in declaration order with multiplier 31. For example, depth 1,
        // baseDepth 0, maxDepth 5 and indentationPerLevel 8 give 1, then 31, then 966, then 29954.
        int result = depth;
        result = 31 * result + baseDepth;
        result = 31 * result + maxDepth;
        result = 31 * result + indentationPerLevel;
        return result;
    }

    @Override
    public String toString() {
        // Prints every field by name, for example ThreadLinesData(depth=1, baseDepth=0,
        // maxDepth=5, indentationPerLevel=8).
        return "ThreadLinesData(depth="
                + depth
                + ", baseDepth="
                + baseDepth
                + ", maxDepth="
                + maxDepth
                + ", indentationPerLevel="
                + indentationPerLevel
                + ")";
    }
}
