/*
 * Main-thread check that fails if the pending set holds any entry. The main thread is looked up
 * from the main Looper once and kept in IdGenerator2; a call from another thread fails with an
 * illegal-state error instead of inspecting the set.
 */
package unnamed;

import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;

public final class PendingTracker {
    public final HashSet pending = new HashSet<>();

    public final void ensureNoPending() {
        if (IdGenerator2.mainThread == null) {
            IdGenerator2.mainThread = Looper.getMainLooper().getThread();
        }

        if (Thread.currentThread() == IdGenerator2.mainThread) {
            Iterator iterator = this.pending.iterator();
            if (iterator.hasNext()) {
                throw HashUtils.unexpectedPending(iterator);
            }
            return;
        }
        CompatibilityHelper.throwIllegalState("Must be called on the Main thread.");
    }
}
