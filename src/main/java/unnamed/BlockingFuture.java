/*
 * Runs a subclass's compute() once on whichever thread calls run(), stores the result or
 * exception, and opens doneLatch. get() blocks on that latch and then reports cancellation,
 * failure or the result, in that order. Cancellation and the start and end of run() are
 * coordinated under lock. As a result cancel sees either no runner, in which case it opens both
 * latches itself, or a running thread that it may interrupt.
 */
package unnamed;

import android.os.SystemClock;

import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class BlockingFuture implements RunnableFuture {

    public boolean cancelled;
    public Exception exception;
    public Object result;
    public Thread runner;
    public final ConditionLatch startedLatch =
        new ConditionLatch();

    public final ConditionLatch doneLatch =
        new ConditionLatch();

    public final Object lock = new Object();

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        synchronized (lock) {
            // Returns false when the task is already cancelled or finished, so onCancel runs at
            // most once.
            if (cancelled || doneLatch.isOpen()) {
                return false;
            }
            cancelled = true;
            onCancel();
            // A task that has not started opens both latches here, because run() will return early
            // and never open them.
            if (runner == null) {
                startedLatch.open();
                doneLatch.open();
            } else if (mayInterruptIfRunning) {
                runner.interrupt();
            }
            return true;
        }
    }

    public void onCancel() {

    }

    @Override
    public final Object get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        // A timeout of 0 or less only checks the latch and does not wait.
        long timeoutMs = TimeUnit.MILLISECONDS.convert(timeout, unit);
        ConditionLatch doneLatch = this.doneLatch;
        boolean opened;
        // wait() needs the latch's monitor, so the whole check runs synchronized on it.
        synchronized (doneLatch) {
            if (timeoutMs <= 0L) {
                opened = doneLatch.opened;
            } else {
                long now = SystemClock.elapsedRealtime();
                long deadline = timeoutMs + now;
                if (deadline < now) {
                    // The deadline overflowed, so wait without a limit.
                    doneLatch.block();
                } else {
                    // The clock is read again after each wait because wait can return before the
                    // deadline; with a 2000 ms timeout the loop keeps waiting for whatever part of
                    // the 2000 ms remains.
                    for (; !doneLatch.opened && now < deadline; now = SystemClock.elapsedRealtime()) {
                        doneLatch.wait(deadline - now);
                    }
                }
                opened = doneLatch.opened;
            }
        }
        if (!opened) {
            throw new TimeoutException();
        }
        if (cancelled) {
            throw new CancellationException();
        }
        if (exception != null) {
            throw new ExecutionException(exception);
        }
        return result;
    }

    @Override
    public final boolean isCancelled() {
        return cancelled;
    }

    @Override
    public final boolean isDone() {
        return doneLatch.isOpen();
    }

    @Override
    public final void run() {
        synchronized (lock) {
            if (cancelled) {
                return;
            }
            runner = Thread.currentThread();
        }
        startedLatch.open();
        try {
            result = this.compute();
        } catch (Exception e) {
            exception = e;
        } finally {
            synchronized (lock) {
                doneLatch.open();
                runner = null;
                // Clears any interrupt set by cancel so that it does not carry over to the
                // thread's later work.
                Thread.interrupted();
            }
        }
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        doneLatch.block();
        if (cancelled) {
            throw new CancellationException();
        }
        if (exception != null) {
            throw new ExecutionException(exception);
        }
        return result;
    }

    public abstract Object compute() throws IOException;

    public final void signalDone() {
        // Waits, ignoring interrupts, until doneLatch opens.
        doneLatch.blockUninterruptibly();
    }
}
