/*
 * ObjectFactory that builds a new DeferredInstance from the same store, key and executor on every
 * get call, with nothing cached between calls.
 */
package unnamed;

public final class DeferredFactory implements ObjectFactory {
    public final BackingStore store;
    public final int key;
    public final TaskExecutor executor;

    public DeferredFactory(FactoryOwner owner, BackingStore store, int key, TaskExecutor executor) {
        this.store = store;
        this.key = key;
        this.executor = executor;
    }

    @Override
    public final Object get() {
        return new DeferredInstance(this.store, this.key, this.executor);
    }
}
