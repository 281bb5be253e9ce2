/*
 * Cancels one runnable posted to the owner's Handler by removing its pending callbacks.
 */
package unnamed;

public final class PendingRunnableCanceler implements CancelHandle {
    public final HandlerDispatcher owner;
    public final Runnable action;

    public PendingRunnableCanceler(HandlerDispatcher owner, Runnable action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void cancel() {
        // Matches the exact Runnable instance; once it has already run, this does nothing.
        owner.handler.removeCallbacks(action);
    }
}
