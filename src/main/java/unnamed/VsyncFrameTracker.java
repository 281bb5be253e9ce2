/*
 * Tracks display frame timing through Choreographer vsync callbacks, which need Android API 33.
 * start registers for display changes and requests a vsync; each onVsync records the frame time
 * and the gap between the first two frame timelines, then schedules a task 500 ms later,
 * cancelling any earlier one. A change on display 0 cancels that task and requests a new vsync;
 * stop undoes all of this and resets both timing values.
 */
package unnamed;

import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.view.Choreographer;

public final class VsyncFrameTracker extends DisplayTracker implements Choreographer.VsyncCallback {
    /**
     * removeCallbacksAndMessages(null) on this handler drops every pending task and message on it.
     */
    public final Handler frameHandler = HandlerFactory.createHandler(null);

    public VsyncFrameTracker(Choreographer choreographer, DisplayManager displayManager) {
        super(choreographer, displayManager);
    }

    // Requests the next vsync callback for the given tracker.
    public static void postVsync(VsyncFrameTracker vsyncFrameTracker) {
        vsyncFrameTracker.choreographer.postVsyncCallback(vsyncFrameTracker);
    }

    public final void onVsync(Choreographer.FrameData frameData) {
        this.frameTimeNanos = frameData.getFrameTimeNanos();
        Choreographer.FrameTimeline[] frameTimelines = frameData.getFrameTimelines();
        if (frameTimelines.length >= 2) {
            // Example: expected presentation times 1,000,000 and 17,666,666 ns give an interval of
            // 16,666,666 ns; a zero gap is stored as the same value used when fewer than two
            // timelines exist.
            long expectedPresentationTimeNanos = frameTimelines[1].getExpectedPresentationTimeNanos() - frameTimelines[0].getExpectedPresentationTimeNanos();
            if (expectedPresentationTimeNanos == 0) {
                expectedPresentationTimeNanos = -9223372036854775807L;
            }
            this.intervalNanos = expectedPresentationTimeNanos;
        } else {
            this.intervalNanos = -9223372036854775807L;
        }
        Handler handler = this.frameHandler;
        // Each vsync cancels the previous delayed task, so the task runs only after 500 ms pass
        // without a new vsync.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new TaskRunnable2(15, this), 500L);
    }

    @Override
    public final void onDisplayChanged(int i) {
        // Reacts only to display id 0; other displays are ignored.
        if (i == 0) {
            Handler handler = this.frameHandler;
            handler.removeCallbacksAndMessages(null);
            Choreographer choreographer = this.choreographer;
            choreographer.removeVsyncCallback(this);
            choreographer.postVsyncCallback(this);
        }
    }

    @Override // unnamed.DisplayTracker
    public final void start() {
        Handler handler = HandlerFactory.createHandler(null);
        DisplayManager displayManager = this.displayManager;
        displayManager.registerDisplayListener(this, handler);
        Choreographer choreographer = this.choreographer;
        // Removing before posting keeps a single outstanding vsync request when start is called
        // again.
        choreographer.removeVsyncCallback(this);
        choreographer.postVsyncCallback(this);
    }

    @Override // unnamed.DisplayTracker
    public final void stop() {
        this.displayManager.unregisterDisplayListener(this);
        this.frameHandler.removeCallbacksAndMessages(null);
        this.choreographer.removeVsyncCallback(this);
        // Resets both timing values to the number onVsync stores when no interval is known.
        this.frameTimeNanos = -9223372036854775807L;
        this.intervalNanos = -9223372036854775807L;
    }
}
