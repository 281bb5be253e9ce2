/*
 * Base for an input that is registered with a dispatcher and can later be removed from it,
 * cancelling the input if it is the one currently in progress.
 */
package unnamed;

public abstract class DispatchableInput {
    public InputDispatcherLink dispatcher;
    public boolean queued;

    public final void removeFromDispatcher() {
        InputDispatcherLink link = this.dispatcher;
        if (link != null) {
            if (!queued) {
                link.detachInput(this, null);
            }

            DispatcherState state = (DispatcherState) link.state;
            DispatcherOwner owner = (DispatcherOwner) link.owner;
            // Only the input that is active under id -1 is cancelled. The state is cleared before
            // the callback runs, so the handler or the host fallback already sees no active input,
            // and IDLE is published afterwards.
            if (equals(state.activeInput) && -1 == state.activeId) {
                InputHandler handler = state.pendingHandler;
                if (handler == null) {
                    handler = state.findHandler(-1);
                }

                state.pendingHandler = null;
                state.activeId = 0;
                state.activeInput = null;
                if (handler != null) {
                    handler.callback.onCancelled();
                } else {
                    ((DispatcherHost) owner.host).fallback.run();
                }

                state.events.update(null, DispatchEvent.IDLE);
            }

            this.queued = false;
        } else {
            // Removing an input that was never attached reports an illegal state instead of doing
            // nothing.
            Errors.illegalState("This input is not added to any dispatcher.");
        }

    }

    public void onQueuedChanged(boolean queued) {
    }
}
