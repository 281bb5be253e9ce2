/*
 * Supplier over a lazy property reference whose kind picks the result: kind 0 wraps the owner in a
 * new PropertyHolder on each call, and any other kind resolves the owner against its current
 * value.
 */
package unnamed;

public final class LazyHolderSupplier implements ValueSupplier {
    public final int kind;
    public final LazyPropertyReference owner;

    public LazyHolderSupplier(LazyPropertyReference owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // unnamed.ValueSupplier
    public final Object get() {
        LazyPropertyReference owner = this.owner;
        switch (this.kind) {
            case 0:
                return new PropertyHolder(owner);
            default:
                return PropertyValues.resolve(owner, owner.currentValue());
        }
    }
}
