/*
 * Base animation state holding a type, an optional interpolator, a duration and a mutable
 * progress. Subclasses can override getScale, which defaults to 1.0.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class TimedAnimation {
    public final long duration;
    public final Interpolator interpolator;
    public final int mType;
    /**
     * Not clamped by setProgress, so any range rules rest with the caller.
     */
    public float progress;

    public TimedAnimation(int type, Interpolator interpolator, long duration) {
        this.mType = type;
        this.interpolator = interpolator;
        this.duration = duration;
    }

    public float getScale() {
        return 1.0f;
    }

    public long getDuration() {
        return this.duration;
    }

    /**
     * With no interpolator the raw progress is returned unchanged; otherwise the interpolator maps
     * it.
     */
    public float getInterpolatedProgress() {
        float progress = this.progress;
        Interpolator interpolator = this.interpolator;
        return interpolator != null ? interpolator.getInterpolation(progress) : progress;
    }

    public int getType() {
        return this.mType;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
