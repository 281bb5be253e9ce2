package unnamed;

/**
 * Runnable future wrapper that runs a task; when the task throws, it records the throwable on the
 * future and rethrows it.
 */
public final class ExceptionWrapperTask extends TrackedFuture implements Runnable {
    public final Runnable task;

    public ExceptionWrapperTask(Runnable runnable) {
        // Rejects a null task up front with NullPointerException.
        runnable.getClass();
        this.task = runnable;
    }

    @Override // unnamed.TrackedFuture
    public final String describeTask() {
        return "task=[" + this.task + "]";
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            this.task.run();
        } catch (Throwable th) {
            setException(th);
            throw th;
        }
    }
}
