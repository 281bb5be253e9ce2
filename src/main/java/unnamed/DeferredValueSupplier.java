/*
 * Supplier whose result depends on the mode: mode 0 yields the current entry of the owner's parent
 * scope, and every other mode builds a value through DurationUtilsKt.build.
 */
package unnamed;

public final class DeferredValueSupplier implements Supplier {
    public final int mode;
    public final Component owner;

    public DeferredValueSupplier(Component owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        int mode = this.mode;
        BaseComponent owner = this.owner;
        // The mode chosen at construction decides which value is produced.
        switch (mode) {
            case 0:
                Entry current = owner.getParent().getScope().getCurrent();
                // When the scope has no current entry, one is resolved from that same scope with
                // Info.DEFAULT rather than returning null.
                if (current == null) {
                    return EntryResolver.resolve(owner.getParent().getScope(), Info.DEFAULT);
                }
                return current;
            default:
                return DurationUtilsKt.build(owner, false);
        }
    }
}
