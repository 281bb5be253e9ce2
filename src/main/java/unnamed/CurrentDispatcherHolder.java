package unnamed;

/**
 * Gives each thread its own cp1, created on first use and reused afterwards.
 */
public abstract class CurrentDispatcherHolder {
    public static final ThreadLocal threadLocal = new ThreadLocal();

    public static cp1 getCurrent() {
        ThreadLocal local = threadLocal;
        Object value = local.get();
        if (value != null) {
            return (cp1) value;
        }
        // First call on a thread builds an mu bound to it and caches it in the ThreadLocal.
        mu created = new mu(Thread.currentThread());
        local.set(created);
        return (cp1) created;
    }
}
