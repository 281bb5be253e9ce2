/*
 * Tracks playback-position polling for an Android AudioTrack by wrapping the track, recording its
 * sample rate and a listener, and keeping a small state machine. setState is the single place that
 * changes state, and it also sets pollIntervalUs to match the new state. Entering the initializing
 * state clears the position bookkeeping and stamps the current time.
 */
package unnamed;

import android.media.AudioTrack;

public final class AudioTrackMonitor {

    private static final int STATE_INITIALIZING = 0;
    private static final int STATE_HEALTHY = 1;
    private static final int STATE_PLAYING_SILENCE = 2;
    private static final int STATE_WAITING_FOR_OFFLOAD_SILENCE = 3;
    private static final int STATE_RECOVERING = 4;

    public final AudioTrackWrapper trackWrapper;

    public final ViewDelegate listener;
    public final int sampleRate;

    /**
     * Holds one of the five STATE_ constants; assign it through setState so pollIntervalUs stays
     * in step.
     */
    public int state;

    // Interval between position checks, in microseconds; depends on the current state.
    public long pollIntervalUs;
    public long lastPlaybackPosition;
    public long lastPositionTimeUs;
    public long lastUpdateTimeUs;
    public long positionOffset;

    public AudioTrackMonitor(AudioTrack track, ViewDelegate listener) {
        this.trackWrapper = new AudioTrackWrapper(track);
        this.sampleRate = track.getSampleRate();
        this.listener = listener;

        setState(STATE_INITIALIZING);
    }

    public final void setState(int state) {
        this.state = state;
        switch (state) {
            case STATE_INITIALIZING:
                this.positionOffset = 0L;
                // -1 marks that no playback position has been read yet.
                this.lastPlaybackPosition = -1L;

                // Sentinel for no timestamp yet, one above Long.MIN_VALUE.
                this.lastPositionTimeUs = -9223372036854775807L;
                // nanoTime divided by 1000 gives a monotonic clock in microseconds.
                this.lastUpdateTimeUs = System.nanoTime() / 1000L;
                pollIntervalUs = 10000L;
                return;
            case STATE_HEALTHY:
                pollIntervalUs = 10000L;
                return;
            case STATE_PLAYING_SILENCE:
            case STATE_WAITING_FOR_OFFLOAD_SILENCE:
                // Both silence states wait 10 s between checks, against 10 ms when initializing or
                // healthy and 0.5 s when recovering.
                pollIntervalUs = 10000000L;
                return;
            case STATE_RECOVERING:
                pollIntervalUs = 500000L;
                return;
            default:
                // Any other value ends here, but the field has already been set to it above.
                Errors.illegalState();
        }
    }
}
