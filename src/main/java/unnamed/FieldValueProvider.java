/*
 * Reads source.value afresh on each getValue call. Both switch branches return that field, so kind
 * has no effect on the result.
 */
package unnamed;

public final class FieldValueProvider implements ValueSupplier {
    public final int kind;
    public final ValueHolder source;

    @Override
    public final Object getValue() {
        switch (this.kind) {
            case 0:
                return source.value;
            default:
                return source.value;
        }
    }

    public FieldValueProvider(ValueHolder holder, int n) {
        this.kind = n;
        this.source = holder;
    }
}
