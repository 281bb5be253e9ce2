/*
 * Hands an exception to the future held by a PendingResult while holding that result's lock.
 */
package unnamed;

public final class FailureReporter {
    public final PendingResult owner;

    public FailureReporter(PendingResult pendingResult) {
        this.owner = pendingResult;
    }

    public void onFailure(Exception e) {
        PendingResult pendingResult = this.owner;
        synchronized (pendingResult.lock) {
            com.google.common.util.concurrent.b future = pendingResult.future;
            // A missing future fails here with NullPointerException, inside the lock.
            future.getClass();
            future.m(e);
        }
    }
}
