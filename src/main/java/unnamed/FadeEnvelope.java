/*
 * Computes a gain factor for a time position from a start time, a fade-in ramp and an optional
 * fade-out ramp. Before startTime the gain is 0. Once fadeOutStartTime is non-negative and
 * reached, the fade-out formula applies. Otherwise a fade-in ramp is used that rises to half gain.
 */
package unnamed;

public final class FadeEnvelope {
    public int fadeInDuration;
    public int fadeOutDuration;
    public float fadeOutRatio;
    public int sampleRate;
    public long startTime;
    public long durationUs;
    public long fadeOutStartTime;
    public float pan;
    public float volume;

    public final float getGain(long timeUs) {
        long j = this.startTime;
        if (timeUs < j) {
            return 0.0f;
        }
        long j2 = this.fadeOutStartTime;
        if (j2 >= 0 && timeUs >= j2) {
            // The ratio runs 0 to 1 across fadeOutDuration; with fadeOutRatio 0.25 the gain goes
            // from 0.75 at the ramp start to 1.0 at its end.
            float ratio = AutoScrollTouchListener.clamp(((float) (timeUs - j2)) / this.fadeOutDuration, 0.0f, 1.0f);
            float f = this.fadeOutRatio;
            return (ratio * f) + (1.0f - f);
        }
        // The fade-in ratio is halved, so the gain climbs from 0 to 0.5; halfway through
        // fadeInDuration it is 0.25.
        return AutoScrollTouchListener.clamp(((float) (timeUs - j)) / this.fadeInDuration, 0.0f, 1.0f) * 0.5f;
    }
}
