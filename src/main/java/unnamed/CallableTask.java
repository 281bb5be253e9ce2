/*
 * Runs one of two jobs chosen by kind: kind 0 maintains a CacheStore and any other kind runs a
 * TaskRunnable; both return null.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CallableTask implements Callable {
    public final int kind;
    public final Object target;

    public CallableTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                // Holding the store's lock keeps trim, rebuild and the counter reset in one step;
                // nothing happens while writer is null.
                synchronized (((CacheStore) this.target)) {
                    CacheStore cacheStore = (CacheStore) this.target;
                    if (cacheStore.writer != null) {
                        cacheStore.trim();
                        if (((CacheStore) this.target).needsRebuild()) {
                            ((CacheStore) this.target).rebuild();
                            ((CacheStore) this.target).pendingOpCount = 0;
                        }
                    }
                }
                return null;
            default:
                ((TaskRunnable) this.target).run();
                return null;
        }
    }
}
