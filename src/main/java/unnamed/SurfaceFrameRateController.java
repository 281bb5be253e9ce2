/*
 * Tracks frame timing state for an output Surface and sends it a frame-rate hint through
 * SurfaceCompat.setFrameRate on API 30 and later. updateSurfaceFrameRate derives the wanted rate
 * from frameRate and playbackSpeed and sends it only when the rate changed or the caller forces
 * it. clearSurfaceFrameRate resets the hint to zero, and resetTimestamps clears the per-frame
 * counters. currentFrameRate caches the last rate sent, and all three paths rely on it.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.Surface;

public final class SurfaceFrameRateController {
    public final Context applicationContext;
    public DisplayTracker frameRateEstimator;
    public long frameIndex;
    public long syncOffsetNs;
    public boolean hasFrameRate;
    public float frameRate;
    public long syncTimeUs;
    public float playbackSpeed;
    public long startTimeUs;
    public float currentFrameRate;
    public long droppedFrames;
    public int frameRateStrategy;
    public boolean isStarted;
    public long lastFrameIndex;
    public long lastFrameTimeUs;
    public long lastReleaseTimeNs;
    public Surface surface;

    public SurfaceFrameRateController(final Context applicationContext) {
        super();
        this.applicationContext = applicationContext;
        // A speed of 1.0 leaves the content frame rate unscaled until the speed is set.
        this.playbackSpeed = 1.0f;
        this.frameRateStrategy = 0;
    }

    public final void clearSurfaceFrameRate() {
        final int sdkInt = Build.VERSION.SDK_INT;
        // Skips the call when the hint is already zero, hints are disabled by strategy
        // Integer.MIN_VALUE, or the surface is missing or invalid.
        if (sdkInt >= 30 && this.surface != null && this.frameRateStrategy != Integer.MIN_VALUE && this.currentFrameRate != 0.0f && this.surface.isValid()) {
            this.currentFrameRate = 0.0f;
            SurfaceCompat.setFrameRate(this.surface, 0.0f);
        }
    }

    public final void resetTimestamps() {
        // -1 marks that no frame has been released or indexed yet.
        this.lastReleaseTimeNs = -1L;
        this.lastFrameIndex = -1L;
        // Long.MIN_VALUE + 1 marks an unset time
        this.lastFrameTimeUs = -9223372036854775807L;
        this.frameIndex = 0L;
        this.droppedFrames = 0L;
    }

    public final void updateSurfaceFrameRate(final boolean b) {
        final int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 30) {
            final Surface surface = this.surface;
            if (surface != null) {
                // A strategy of Integer.MIN_VALUE turns hints off entirely.
                if (this.frameRateStrategy != Integer.MIN_VALUE) {
                    if (surface.isValid()) {
                        final float frameRate = this.frameRate;
                        float f4;
                        // Without a known rate (hasFrameRate false or frameRate -1) the hint is 0;
                        // otherwise 30 fps at speed 2.0 gives 60.
                        if (this.hasFrameRate && -1 != frameRate) {
                            f4 = frameRate * this.playbackSpeed;
                        } else {
                            f4 = 0.0f;
                        }
                        // b forces a resend even when the rate is unchanged; otherwise the cached
                        // currentFrameRate prevents redundant calls.
                        if (b || this.currentFrameRate != f4) {
                            this.currentFrameRate = f4;
                            SurfaceCompat.setFrameRate(this.surface, f4);
                        }
                    }
                }
            }
        }
    }
}
