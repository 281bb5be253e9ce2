/*
 * Immutable holder pairing an AccountSubscriptionHolder with a PairedValue.
 */
package unnamed;

public final class Pair2 {
    public final AccountSubscriptionHolder first;
    public final PairedValue second;

    public Pair2(AccountSubscriptionHolder first, PairedValue second) {
        this.first = first;
        this.second = second;
    }
}
