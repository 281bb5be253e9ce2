/*
 * Defers one int-valued action so it can be posted as a Runnable. The variant code decides what
 * runtime type the target object has and what is done with the int: an audio-focus listener, a
 * value receiver, a player state queue, analytics for a player slot, a MaterialButton icon size,
 * or a side sheet. Target and int are fixed at construction and only read in run(), so posting the
 * same instance again repeats the same action.
 */
package unnamed;

import android.os.Looper;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

public final class DispatchRunnable3 implements Runnable {
    public final int variant;
    public final Object target;
    /**
     * Int payload, used as a slot index, new state, focus change, icon size or side-sheet argument
     * depending on variant.
     */
    public final int value;

    /**
     * Fixes variant to 3, so run() treats target as a PlayerState and value as an index into its
     * slots array.
     */
    public DispatchRunnable3(PlayerState state, int playlistIndex, boolean resetPosition) {
        this.variant = 3;
        this.target = state;
        this.value = playlistIndex;
    }

    /**
     * The variant must match the runtime type of target that run() casts to, or run() throws
     * ClassCastException.
     */
    public DispatchRunnable3(int value, int variant, Object target) {
        this.variant = variant;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        int i = this.variant;
        int i2 = this.value;
        Object obj = this.target;
        // Variants 0 to 5 each have a branch; any other variant falls to the side-sheet default.
        switch (i) {
            case 3:
                AnalyticsSink sink = ((PlayerState) obj).analytics;
                int slotValue = ((SlotInfo) ((PlayerState) obj).slots[i2].info).value;
                AnalyticsEvent event = new AnalyticsEvent(3);
                sink.sendEvent(sink.currentEventTime(), 1033, event);
                return;

            case 2:
                ((ValueReceiver) obj).receive(i2);
                return;

            case 1:
                PlayerController controller = ((ControllerHolder) obj).controller;
                String tag = HandlerFactory.TAG;
                StateQueue stateQueue = controller.player.stateQueue;
                StateUpdate update = new StateUpdate(i2, 3);
                stateQueue.getClass();
                // The queue may only be touched on its handler's looper thread; checkState fails
                // when run() executes on any other thread.
                boolean z = Looper.myLooper() == ((SafeHandler) stateQueue.handler).handler.getLooper();
                Assertions.checkState(z);
                // Counts the update as pending before it is enqueued, then stores value as the new
                // state.
                stateQueue.pendingUpdates++;
                stateQueue.enqueue(new DispatchRunnable4(9, stateQueue, update));
                Integer num = (Integer) stateQueue.state;
                stateQueue.setState(i2);
                return;

            case 0:
                ((AudioFocusForwarder) obj).listener.onAudioFocusChange(i2);
                return;

            case 5:
                ((Assertions) obj).handleValue(i2);
                return;

            case 4:
                MaterialButton materialButton = (MaterialButton) obj;
                int[] iArr = MaterialButton.k0;
                materialButton.setIconSize(i2);
                return;

            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) obj;
                // The sheet's view is held through a Reference that may be unset or cleared; when
                // no view is available the int is dropped with no effect.
                Reference reference = sideSheetBehavior.p;
                View view = null;
                if (reference != null) {
                    view = (View) reference.get();
                }
                if (view != null) {
                    sideSheetBehavior.z(i2, view, false);
                    return;
                } else {
                    return;
                }
        }
    }
}
