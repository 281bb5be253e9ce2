package unnamed;

/**
 * Value supplier of rows that show no value (plain tappable rows): it always supplies null. The
 * kind only tells apart the places that create one.
 */
public final class ItemNoOp implements ValueSupplier {
    public final byte kind;

    public ItemNoOp(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        return null;
    }
}
