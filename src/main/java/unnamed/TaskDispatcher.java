/*
 * Counts tasks in one long and holds a lazily created queue of deferred tasks, which tryRunQueued
 * runs one per call on the calling thread. acquireTask and releaseTask take the same flag; a
 * release that brings the counter to zero or below after closing is set calls shutdown.
 */
package unnamed;

public abstract class TaskDispatcher extends DispatcherBase {
    public static final int DEFAULT_FLAGS = 0;
    public long counter;
    public boolean closing;
    public RingDeque queue;

    @Override
    public final DispatcherBase limitedParallelism(int i) {
        Assertions.checkParallelism(i);
        return this;
    }

    public final void releaseTask(boolean upper) {
        // upper tasks are counted in the high 32 bits of the counter
        long delta;
        if (upper) {
            // Upper tasks add 2^32, so they are counted in the high 32 bits and lower tasks in the
            // low bits. For example, one upper task and two lower tasks give 4294967298.
            delta = 4294967296L;
        } else {
            delta = 1L;
        }
        long remaining = this.counter - delta;
        this.counter = remaining;
        if (remaining <= 0 && this.closing) {
            shutdown();
        }
    }

    public final void enqueue(QueuedTask task) {
        RingDeque deque = this.queue;
        if (deque == null) {
            deque = new RingDeque();
            this.queue = deque;
        }
        deque.addLast(task);
    }

    public final void acquireTask(boolean upper) {
        long delta;
        if (upper) {
            delta = 4294967296L;
        } else {
            delta = 1L;
        }
        this.counter += delta;
        if (!upper) {
            // Acquiring a lower task sets closing, so a later release that drains the counter
            // triggers shutdown.
            this.closing = true;
        }
    }

    public abstract long getCoreSize();

    public abstract void shutdown();

    public final boolean tryRunQueued() {
        QueuedTask task = null;
        RingDeque deque = this.queue;
        if (deque != null) {
            task = (QueuedTask) (deque.isEmpty() ? null : deque.removeFirst());
        }
        if (task == null) {
            return false;
        }
        task.run();
        return true;
    }
}
