/*
 * Cancellable task for a continuation waiting on a job; it reports the awaited job's own failure
 * as the cancellation cause when there is one.
 */
package unnamed;

public final class AwaitContinuationJob extends CancellableTask {
    public final CoroutineJob job;

    public AwaitContinuationJob(ContinuationHandle continuation, CoroutineJob parentJob) {
        super(1, continuation);
        this.job = parentJob;
    }

    @Override
    public final String nameString() {
        return "AwaitContinuation";
    }

    @Override
    public final Throwable getContinuationCancellationCause(CoroutineJob parentJob) {
        Object state = this.job.getState();
        if (state instanceof FinishingState) {
            Throwable rootCause = ((FinishingState) state).getRootCause();
            if (rootCause != null) {
                return rootCause;
            }
        }
        if (state instanceof FailedResult) {
            return ((FailedResult) state).cause;
        }
        return parentJob.getCancellationCause();
    }
}
