/*
 * Reacts to audio routing changes by queuing work for the owning output on the audio thread's
 * executor. It does nothing while the owner has no device.
 */
package unnamed;

import android.media.AudioRouting;

public final class RoutingListener implements AudioRouting.OnRoutingChangedListener {
    public final AudioOutput owner;

    public RoutingListener(AudioOutput owner) {
        this.owner = owner;
    }

    @Override // android.media.AudioRouting.OnRoutingChangedListener
    public final void onRoutingChanged(AudioRouting audioRouting) {
        if (this.owner.device == null) {
            return;
        }
        AudioThread.getExecutor().execute(new DispatchRunnable4(8, this.owner, audioRouting));
    }
}
