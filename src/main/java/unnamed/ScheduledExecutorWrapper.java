/*
 * Forwards scheduling to a delegate ScheduledExecutorService, wrapping each task before it is
 * submitted. Each call returns a ScheduledFutureWrapper that pairs that wrapper task with the
 * delegate's own future. One-shot schedules wrap into an f task. Fixed-rate and fixed-delay
 * schedules wrap into an ExceptionWrapperTask. Closing goes through ExecutorCompat, not straight
 * to the delegate.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledExecutorWrapper extends ForwardingExecutorBase implements ScheduledExecutorService {
    public final ScheduledExecutorService delegate;

    public ScheduledExecutorWrapper(ScheduledExecutorService delegateScheduledExecutorService) {
        super(delegateScheduledExecutorService);
        delegate = delegateScheduledExecutorService;
    }

    @Override
    public final void close() {
        ExecutorCompat.close(this);
    }

    @Override
    public final ScheduledFuture schedule(Runnable command, long delay, TimeUnit unit) {
        // Executors.callable turns the runnable into a callable that returns null, so both
        // schedule overloads go through the same f wrapping.
        com.google.common.util.concurrent.f task = new com.google.common.util.concurrent.f(Executors.callable(command, null));
        ScheduledFuture scheduledFutureSchedule = delegate.schedule(task, delay, unit);

        // The task handed to the delegate is the same object given to the wrapper, so the returned
        // future is tied to what actually runs.
        return new ScheduledFutureWrapper(task, scheduledFutureSchedule);
    }

    @Override
    public final ScheduledFuture scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        // Periodic commands run many times, so they get ExceptionWrapperTask rather than the
        // one-shot f task used by schedule.
        ExceptionWrapperTask task = new ExceptionWrapperTask(command);
        ScheduledFuture scheduledFutureScheduleAtFixedRate = delegate.scheduleAtFixedRate(task, initialDelay, period, unit);

        return new ScheduledFutureWrapper(task, scheduledFutureScheduleAtFixedRate);
    }

    @Override
    public final ScheduledFuture scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        ExceptionWrapperTask task = new ExceptionWrapperTask(command);
        ScheduledFuture scheduledFutureScheduleWithFixedDelay = delegate.scheduleWithFixedDelay(task, initialDelay, delay, unit);

        return new ScheduledFutureWrapper(task, scheduledFutureScheduleWithFixedDelay);
    }

    @Override
    public final ScheduledFuture schedule(Callable callable, long delay, TimeUnit timeUnit) {
        com.google.common.util.concurrent.f task = new com.google.common.util.concurrent.f(callable);
        ScheduledFuture scheduledFutureSchedule = delegate.schedule(task, delay, timeUnit);

        return new ScheduledFutureWrapper(task, scheduledFutureSchedule);
    }
}
