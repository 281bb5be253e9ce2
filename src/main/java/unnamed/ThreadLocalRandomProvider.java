/*
 * Supplies its Random from the IndexedThreadLocal field, casting whatever get() returns.
 */
package unnamed;

import java.util.Random;

public final class ThreadLocalRandomProvider extends PlatformRandom {
    public final IndexedThreadLocal threadLocal = new IndexedThreadLocal(1);

    @Override
    public final Random getImpl() {
        return (Random) this.threadLocal.get();
    }
}
