/*
 * Lazily creates one TaskDispatcher per thread, bound to that thread, and returns the same one on
 * later calls from it.
 */
package unnamed;

public abstract class CurrentThreadHolder {
    public static final ThreadLocal threadLocalInstance = new ThreadLocal();

    public static TaskDispatcher forCurrentThread() {
        ThreadLocal tl = threadLocalInstance;
        TaskDispatcher td = (TaskDispatcher) tl.get();
        if (td == null) {
            // Only runs on a thread's first call; the new dispatcher is stored so later calls
            // reuse it.
            td = new ThreadDispatcher(Thread.currentThread());
            tl.set(td);
        }
        return td;
    }
}
