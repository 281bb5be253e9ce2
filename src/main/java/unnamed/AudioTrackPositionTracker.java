/*
 * Tracks how far an AudioTrack has played. getPlaybackPositionUs polls the 32-bit playback head at
 * most every 5 ms and extends it into a 64-bit frame count across wraps. Once stopTimeUs is set,
 * getEstimatedPositionUs extrapolates from basePositionUs and the elapsed time instead.
 * getPresentationPositionUs turns either count, or a caller-given time when timestampMode is not
 * 0, into microseconds net of latencyUs. The value -9223372036854775807 marks time fields as
 * unset, and reset clears only the timestamp-mode and latency-check state, leaving the wrap
 * counters as they are.
 */
package unnamed;

import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;

import java.lang.reflect.Method;

public final class AudioTrackPositionTracker {
    public long basePositionUs;
    public final long[] recentPositions;
    public final AudioTrack audioTrack;
    public final AudioClock clock;
    public final boolean passthrough;
    public long pausedFrames;
    public final ActivityResultValue owner;
    public long positionOffsetUs;
    public final long passthroughDurationUs;
    public final int sampleRate;
    public final AudioTimestampPoller timestampPoller;
    public boolean wrapPending;
    public long wrapOffset;
    public long wrapCount;
    public long lastPlaybackHead;
    public long pendingTimestampUs;
    public int timestampMode;
    public int stateCount;
    public float playbackSpeed;
    public long latencyUs;
    public Method getLatencyMethod;
    public long stopPosition;
    public long stopTimeUs;
    public long noTimestampStartUs;
    public long headOffset;
    public long lastCheckMs;
    public long latencyCheckUs;
    public long lastEstimateUs;

    public AudioTrackPositionTracker(final ActivityResultValue owner, final AudioClock clock, final AudioTrack audioTrack, final int n, final int n2, final int n3) {
        this.owner = owner;
        this.clock = clock;
        this.audioTrack = audioTrack;
        try {
            // Looked up by reflection; if the platform lacks the method, the exception is
            // swallowed and getLatencyMethod stays null.
            this.getLatencyMethod = AudioTrack.class.getMethod("getLatency", (Class[])null);
        }
        catch (NoSuchMethodException ex) {}
        this.recentPositions = new long[10];
        this.lastEstimateUs = -9223372036854775807L;
        this.latencyCheckUs = -9223372036854775807L;
        this.timestampPoller = new AudioTimestampPoller(audioTrack, owner);
        this.sampleRate = audioTrack.getSampleRate();
        this.passthrough = ArrayUtil.isPcmEncoding(n);
        // Evaluated only when the flag is true, so n2 must then be non-zero or the integer
        // division throws ArithmeticException; otherwise the duration is left unset.
        this.passthroughDurationUs = (this.passthrough ? ArrayUtil.framesToDurationUs(this.sampleRate, n3 / n2) : -9223372036854775807L);
        this.lastPlaybackHead = 0L;
        this.wrapCount = 0L;
        this.wrapPending = false;
        this.wrapOffset = 0L;
        this.stopTimeUs = -9223372036854775807L;
        this.noTimestampStartUs = -9223372036854775807L;
        this.pausedFrames = 0L;
        this.latencyUs = 0L;
        this.playbackSpeed = 1.0f;
        this.pendingTimestampUs = -9223372036854775807L;
    }

    /**
     * Despite the suffix, the result is a frame count: getPresentationPositionUs passes it through
     * framesToDurationUs.
     */
    public final long getPlaybackPositionUs() {
        if (this.stopTimeUs != -9223372036854775807L) {
            return Math.min(this.stopPosition, this.getEstimatedPositionUs());
        }
        this.clock.getClass();
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        // Reads are throttled: within 5 ms of the last check, the cached head plus wrap terms is
        // returned unchanged.
        if (elapsedRealtime - this.lastCheckMs >= 5L) {
            final AudioTrack audioTrack = this.audioTrack;
            final int playState = audioTrack.getPlayState();
            readHead: {
                // a stopped track keeps the last head position
                if (playState != 1) {
                    // The head is a signed int; masking with 0xFFFFFFFF reads it as unsigned, 0 to
                    // 4294967295.
                    final long head = (audioTrack.getPlaybackHeadPosition() & 0xFFFFFFFFL);
                    if (Build.VERSION.SDK_INT <= 29) {
                        // a head reported as 0 while playing is ignored
                        if (head == 0L && this.lastPlaybackHead > 0L && playState == 3) {
                            // Records when the zero head was first seen; it is cleared again once
                            // a non-zero head, a zero last head or a non-playing state arrives.
                            if (this.noTimestampStartUs == -9223372036854775807L) {
                                this.noTimestampStartUs = elapsedRealtime;
                            }
                            break readHead;
                        }
                        this.noTimestampStartUs = -9223372036854775807L;
                    }
                    final long lastPlaybackHead = this.lastPlaybackHead;
                    // A smaller head than last time means the counter wrapped. Example: last head
                    // 4294967000, new head 200, no pending wrap: wrapCount becomes 1 and the
                    // result is 200 + 4294967296 = 4294967496.
                    if (lastPlaybackHead > head) {
                        if (this.wrapPending) {
                            this.wrapOffset += lastPlaybackHead;
                            this.wrapPending = false;
                        }
                        else {
                            ++this.wrapCount;
                        }
                    }
                    this.lastPlaybackHead = head;
                }
            }
            // Updated even when the read was skipped, so the 5 ms throttle also applies after a
            // stopped or zero read.
            this.lastCheckMs = elapsedRealtime;
        }
        return this.lastPlaybackHead + this.wrapOffset + (this.wrapCount << 32);
    }

    public final long getPresentationPositionUs(final long n) {
        final int timestampMode = this.timestampMode;
        final int sampleRate = this.sampleRate;
        long n3;
        // Mode 0 derives time from frames; any other mode scales the caller's time n plus
        // positionOffsetUs by playbackSpeed.
        if (timestampMode == 0) {
            long n2;
            if (this.stopTimeUs != -9223372036854775807L) {
                n2 = ArrayUtil.framesToDurationUs(sampleRate, this.getEstimatedPositionUs());
            }
            else {
                n2 = ArrayUtil.framesToDurationUs(sampleRate, this.getPlaybackPositionUs());
            }
            n3 = n2;
        }
        else {
            n3 = ArrayUtil.applySpeed(n + this.positionOffsetUs, this.playbackSpeed);
        }
        // Latency is removed and the result clamped: a converted 30000 with latencyUs 50000 yields
        // 0, not -20000.
        final long max = Math.max(0L, n3 - this.latencyUs);
        if (this.stopTimeUs != -9223372036854775807L) {
            return Math.min(ArrayUtil.framesToDurationUs(sampleRate, this.stopPosition), max);
        }
        return max;
    }

    public final long getEstimatedPositionUs() {
        // A paused track (play state 2) holds at basePositionUs; otherwise the microseconds
        // elapsed since stopTimeUs, scaled by speed, are converted to frames and added.
        if (this.audioTrack.getPlayState() == 2) {
            return this.basePositionUs;
        }
        this.clock.getClass();
        return this.basePositionUs + ArrayUtil.durationUsToFrames(this.sampleRate, ArrayUtil.applySpeed(ArrayUtil.msToUs(SystemClock.elapsedRealtime()) - this.stopTimeUs, this.playbackSpeed));
    }

    public final void dispatchPendingTimestamp(final long n) {
        final long pendingTimestampUs = this.pendingTimestampUs;
        if (pendingTimestampUs == -9223372036854775807L || n < pendingTimestampUs) {
            return;
        }
        final long playoutUs = ArrayUtil.removeSpeed(n - pendingTimestampUs, this.playbackSpeed);
        this.clock.getClass();
        final long n2 = System.currentTimeMillis() - ArrayUtil.usToMs(playoutUs);
        // Cleared before the thread check, so a call off the handler thread consumes the pending
        // value without sending an event.
        this.pendingTimestampUs = -9223372036854775807L;
        final HandlerWrapper handler = ((AudioTrackListener)this.owner.value).handler;
        handler.getClass();
        if (Thread.currentThread() == handler.thread) {
            handler.sendEvent(-1, new UnderrunEvent(n2));
        }
    }

    public final void reset() {
        this.positionOffsetUs = 0L;
        this.timestampMode = 0;
        this.stateCount = 0;
        this.headOffset = 0L;
        this.latencyCheckUs = -9223372036854775807L;
        this.lastEstimateUs = -9223372036854775807L;
    }
}
