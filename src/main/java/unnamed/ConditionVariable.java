/*
 * Implements an open or closed gate on the object's monitor. close makes later waits block, and
 * open releases every waiting thread through notifyAll. The block variants wait until the gate is
 * open: block propagates an interrupt, blockUninterruptibly swallows it and re-flags the thread,
 * and blockWithTimeout bounds the wait by SystemClock.elapsedRealtime.
 */
package unnamed;
import androidx.media3.common.util.Clock;

import android.os.SystemClock;

public final class ConditionVariable {
    public final Clock clock;
    public boolean isOpen;

    public ConditionVariable() {
        this(Clock.DEFAULT);
    }

    public final synchronized void block() throws InterruptedException {
        while (!this.isOpen) {
            // getClass on clock only checks that it is non-null.
            this.clock.getClass();
            wait();
        }
    }

    public final synchronized void blockUninterruptibly() {
        boolean wasInterrupted = false;
        while (!this.isOpen) {
            try {
                this.clock.getClass();
                wait();
            } catch (InterruptedException e) {
                wasInterrupted = true;
            }
        }
        if (wasInterrupted) {
            Thread.currentThread().interrupt();
        }
    }

    public final synchronized boolean blockWithTimeout(long timeoutMs) {
        // A non-positive timeout does not wait and reports the current state.
        if (timeoutMs <= 0) {
            return this.isOpen;
        }
        this.clock.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long endTime = elapsedRealtime + timeoutMs;
        // the end time overflowed, so wait without a timeout
        if (endTime < elapsedRealtime) {
            blockUninterruptibly();
        } else {
            boolean wasInterrupted = false;
            while (!this.isOpen && elapsedRealtime < endTime) {
                try {
                    this.clock.getClass();
                    // Waits only for the remaining time: with a 500 ms timeout starting at 1000,
                    // the end is 1500, and a wakeup at 1200 leads to a further wait of 300.
                    wait(endTime - elapsedRealtime);
                } catch (InterruptedException e) {
                    wasInterrupted = true;
                }
                this.clock.getClass();
                elapsedRealtime = SystemClock.elapsedRealtime();
            }
            if (wasInterrupted) {
                Thread.currentThread().interrupt();
            }
        }
        return this.isOpen;
    }

    public final synchronized void close() {
        this.isOpen = false;
    }

    public final synchronized boolean isOpen() {
        return this.isOpen;
    }

    public final boolean open() {
        synchronized (this) {
            // Returns false when the gate is already open, so the caller can tell whether this
            // call changed the state.
            if (this.isOpen) {
                return false;
            }
            this.isOpen = true;
            notifyAll();
            return true;
        }
    }

    public ConditionVariable(Clock clock) {
        this.clock = clock;
    }
}
