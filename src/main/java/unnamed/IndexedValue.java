/*
 * Pairs an int index with an arbitrary value as an immutable holder whose equality and hash
 * combine both fields. Two instances are equal when their indexes match and Equality.areEqual
 * accepts the values.
 */
package unnamed;

public final class IndexedValue {
    public final int index;
    public final Object value;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IndexedValue)) {
            return false;
        }
        IndexedValue indexedValue = (IndexedValue) obj;
        if (this.index != indexedValue.index) {
            return false;
        }
        if (!Equality.areEqual(this.value, indexedValue.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hc;
        // The hash is 31 times the index plus the value's hash, with 0 for a null value; index 2
        // with a null value gives 62.
        int i = this.index * 31;
        Object obj = this.value;
        if (obj != null) {
            hc = obj.hashCode();
        } else {
            hc = 0;
        }
        return i + hc;
    }

    @Override
    public final String toString() {
        return "IndexedValue(index=" + this.index + ", value=" + this.value + ")";
    }

    public IndexedValue(int index, Object value) {
        this.index = index;
        this.value = value;
    }
}
