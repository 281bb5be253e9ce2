/*
 * Schedules a runnable, or the resumption of a suspended task, for a given time in milliseconds.
 */
package unnamed;

public interface DelayScheduler {
    public abstract TimeoutHandle scheduleTimeout(long timeMillis, Runnable runnable, TaskContext context);

    public abstract void scheduleResume(long timeMillis, SuspendedTask task);
}
