/*
 * Pairs a long number with a non-null label as a value key, used for equality, hashing and an
 * "id%<number>@<label>" string.
 */
package unnamed;

public final class IdLabelKey {
    public final long number;
    public final String label;

    public IdLabelKey(String label, long number) {
        label.getClass();
        this.number = number;
        this.label = label;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IdLabelKey)) {
            return false;
        }
        IdLabelKey other = (IdLabelKey) o;
        if (number != other.number) {
            return false;
        }
        if (!Equality.areEqual(label, other.label)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long number = this.number;
        // Folds the long's high half into its low half before mixing with the label hash; e.g.
        // number 2^32+1 folds to 2^32, whose int cast is 0, so the hash is just label.hashCode().
        return label.hashCode() + (int)(number ^ (number >>> 32)) * 31;
    }

    @Override
    public final String toString() {
        return "id%" + number + "@" + label;
    }
}
