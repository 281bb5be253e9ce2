/*
 * Pool whose acquire and release run the inherited PoolBase logic while holding one per-instance
 * lock, so concurrent callers are serialized.
 */
package unnamed;

import androidx.core.util.Pools;

public final class SynchronizedPool extends Pools.SimplePool {

    public final Object lock;

    public SynchronizedPool(int i) {
        super(i);
        // A dedicated object guards both operations; acquire and release must use the same lock.
        this.lock = new Object();
    }

    @Override
    public final Object acquire() {
        Object my = this.lock;
        synchronized (my) {
            Object o = super.acquire();
            return o;
        }
    }

    @Override
    public final boolean release(Object o) {
        Object my = this.lock;
        synchronized (my) {
            boolean released = super.release(o);
            return released;
        }
    }
}
