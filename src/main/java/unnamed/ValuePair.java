/*
 * Immutable pair of a PairKey and a PairValue, stored unchecked.
 */
package unnamed;

public final class ValuePair {
    public final PairKey key;
    public final PairValue value;

    public ValuePair(PairKey key, PairValue value) {
        this.key = key;
        this.value = value;
    }
}
