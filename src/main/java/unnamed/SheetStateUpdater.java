/*
 * Wraps a PlayerState and posts message 2 to its handler when a wakeup is scheduled, awaited or
 * pending.
 */
package unnamed;

public final class SheetStateUpdater {
    public final PlayerState target;

    public SheetStateUpdater(PlayerState playerState) {
        this.target = playerState;
    }

    // Sends message 2 when any of the wakeup conditions holds.
    public final void updateIfNeeded() {
        PlayerState playerState = this.target;
        if (playerState.scheduleWakeups) {
            // The else-if chain means one call posts at most one message.
            playerState.handler.sendEmptyMessage(2);
        } else if (playerState.waitingForWakeup) {
            // Throws NullPointerException when waiting but no wakeupListener is set, before
            // posting.
            playerState.wakeupListener.getClass();
            playerState.handler.sendEmptyMessage(2);
        } else if (playerState.wakeupPending) {
            playerState.handler.sendEmptyMessage(2);
        }
    }
}
