/*
 * Thread factory that gives every thread it creates one fixed name, with kind choosing the
 * thread's settings.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;
    public final String threadName;

    /**
     * This constructor always selects kind 1, so its threads are daemons.
     */
    public NamedThreadFactory(String threadName, AtomicInteger counter) {
        this.kind = 1;
        this.threadName = threadName;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        int i = this.kind;
        String name = this.threadName;
        // Kind 0 gives the maximum priority of 10, kind 1 a daemon thread that won't keep the JVM
        // alive, and any other kind a plain thread.
        switch (i) {
            case 0:
                Thread thread = new Thread(runnable, name);
                thread.setPriority(10);
                return thread;
            case 1:
                Thread daemonThread = new Thread(runnable, name);
                daemonThread.setDaemon(true);
                return daemonThread;
            case 2:
                return new Thread(runnable, name);
            default:
                return new Thread(runnable, name);
        }
    }

    public NamedThreadFactory(String threadName, int kind) {
        this.kind = kind;
        this.threadName = threadName;
    }
}
