/*
 * Keeps a process-wide integer state guarded by lock and notifies registered entries when it
 * changes. getInstance lazily creates the single instance, whose constructor queues a
 * DispatchRunnable with the context on a background executor. setState prunes entries whose
 * listener reference is cleared, updates state under the lock, then runs a DispatchTask per entry
 * on that entry's own executor.
 */
package unnamed;

import android.content.Context;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public final class DeviceStateTracker {
    public static DeviceStateTracker instance;
    public boolean dirty;
    public final Executor executor;
    public final CopyOnWriteArrayList listeners;
    public final Object lock;
    public int state;

    public DeviceStateTracker(Context context) {
        super();
        this.executor = ExecutorProvider.getBackgroundExecutor();
        this.listeners = new CopyOnWriteArrayList();
        this.lock = new Object();
        this.state = 0;
        this.executor.execute(new DispatchRunnable(18, this, context));
    }

    public static synchronized DeviceStateTracker getInstance(Context context) {
        if (DeviceStateTracker.instance == null) {
            DeviceStateTracker.instance = new DeviceStateTracker(context);
        }
        return DeviceStateTracker.instance;
    }

    public final int getState() {
        Object lock = this.lock;
        synchronized (lock) {
            return this.state;
        }
    }

    public final void setState(int state) {
        CopyOnWriteArrayList listeners = this.listeners;
        // drop entries whose listener has been garbage collected
        for (ListenerEntry entry : (CopyOnWriteArrayList<ListenerEntry>) listeners) {
            if (entry.listenerRef.get() == null) {
                listeners.remove(entry);
            }
        }
        Iterator iterator;
        synchronized (this.lock) {
            // Setting an unchanged value is ignored only after the first call: dirty stays false
            // until then, so the first setState always notifies, even with 0.
            if (this.dirty && this.state == state) {
                return;
            }
            this.dirty = true;
            this.state = state;
            // A CopyOnWriteArrayList iterator is a snapshot, so dispatching outside the lock sees
            // the entries present at update time.
            iterator = this.listeners.iterator();
        }
        while (iterator.hasNext()) {
            ListenerEntry entry = (ListenerEntry) iterator.next();
            entry.executor.execute(new DispatchTask(23, entry));
        }
    }
}
