/*
 * Supplier that runs one of four computations on the shared ArgsHolder, chosen by the kind given
 * at construction.
 */
package unnamed;

public final class LazyResultSupplier implements Supplier {
    public final int kind;
    public final ArgsHolder holder;

    public LazyResultSupplier(ArgsHolder argsHolder, int i) {
        this.kind = i;
        this.holder = argsHolder;
    }

    @Override // unnamed.Supplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                return ValueWrapper.wrap(this.holder.getSource());
            case 1:
                return this.holder.resolve(true);
            case 2:
                // Kind 2 calls resolve(false) only when Drawable2.shouldResolve agrees and
                // otherwise uses resolveDefault. Kind 1 always calls resolve(true), and other
                // kinds combine the holder with its current value.
                return Drawable2.shouldResolve(this.holder) ? this.holder.resolve(false) : this.holder.resolveDefault();
            default:
                return Drawable2.combine(this.holder, this.holder.getCurrent());
        }
    }
}
