/*
 * Collects small static helpers and one index-driven callback object. The static methods read or
 * write newer Configuration fields, return Bitmap.Config constants, cast to AudioDescriptor, or
 * build an exception message from parts and throw it, so none of the throw helpers ever returns
 * normally. An instance keeps the index given at construction: createCollection and dispatch
 * branch on it, while onError and apply ignore it. In dispatch, cases 5 to 7 act only when the
 * event is still its session's currentEvent. Work for the host is either posted to the
 * dispatcher's Handler or, in case 6, called directly on the calling thread.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioDescriptor;
import android.os.Handler;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;
import androidx.media3.common.VideoFrameProcessingException;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;

import kotlinx.serialization.cbor.internal.CborDecodingException;

public final class CompatibilityHelper implements FrameErrorListener, Transformer, ListenerEvent, CollectionFactory {
    /**
     * Chooses the branch taken by createCollection and dispatch; it is fixed for the object's
     * life.
     */
    public final int index;

    public CompatibilityHelper(int index) {
        this.index = index;
    }

    /**
     * Configuration.colorMode is a platform field added in API 26, so calling this on older
     * devices fails at run time; the value is stored as given.
     */
    public static void setColorMode(Configuration configuration, int i) {
        configuration.colorMode = i;
    }

    /**
     * Configuration.fontWeightAdjustment exists from API 31 only.
     */
    public static int getFontWeightAdjustment(Configuration configuration) {
        return configuration.fontWeightAdjustment;
    }

    /**
     * Bitmap.Config.HARDWARE exists from API 26 onward.
     */
    public static Bitmap.Config hardwareConfig() {
        return Bitmap.Config.HARDWARE;
    }

    /**
     * RGBA_F16 also dates from API 26 and stores each pixel as four 16-bit floats.
     */
    public static Bitmap.Config rgba16fConfig() {
        return Bitmap.Config.RGBA_F16;
    }

    /**
     * Example: expected 2 and actual 3 give "Callable expects 2 arguments, but 3 were provided.".
     */
    public static void throwArgumentCountMismatch(int expected, int actual) {
        throw new IllegalArgumentException("Callable expects " + expected + " arguments, but " + actual + " were provided.");
    }

    public static void throwAssertionError(Object message) {
        throw new AssertionError(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * The prefix goes first in the message even though it is the last parameter: prefix "p",
     * value1 1 and value2 2 give "p12".
     */
    public static void throwIllegalStateWithValues(Object value1, Object value2, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value1).append(value2).toString());
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * Here the prefix is the first parameter, and the three items follow it in order.
     */
    public static void throwIllegalArgumentWithValues(String prefix, Object item1, Object item2, Object item3) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(item1).append(item2).append(item3).toString());
    }

    /**
     * The fragment's toString sits between the caller's message and the fixed suffix.
     */
    public static void throwAlreadyAttached(Fragment fragment, String message) {
        throw new IllegalStateException(new StringBuilder(message).append(fragment.toString()).append(" is already attached to a FragmentManager.").toString());
    }

    /**
     * Appends to the caller's own builder before throwing, so that builder keeps the appended
     * value.
     */
    public static void throwIllegalArgumentFromBuilder(StringBuilder builder, Object value) {
        builder.append(value);
        throw new IllegalArgumentException(builder.toString());
    }

    /**
     * A null message throws NullPointerException from toString instead of the
     * IllegalArgumentException.
     */
    public static void throwIllegalArgumentWithObject(Object message) {
        throw new IllegalArgumentException(message.toString());
    }

    /**
     * The message is the prefix, then the decimal index, then the message; for example "at ", 5
     * and "!" give "at 5!".
     */
    public static void throwIllegalArgumentWithIndex(String prefix, int index, Object message) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(index).append(message).toString());
    }

    /**
     * info is reported as the addition info value that was not below 28, and value as what it was
     * decoded from.
     */
    public static void throwCborDecodingError(int info, Object serialName, Object value) {
        throw new CborDecodingException("Unexpected value encoding when reading " + serialName + ". Expected addition info value < 28, got " + info + " (decoded from " + value + ")");
    }

    // The first argument is the builder's initial capacity.
    public static void throwIndexOutOfBounds(int capacity, int value, Object prefix) {
        // Only prefix and value reach the message; a negative capacity makes StringBuilder throw
        // NegativeArraySizeException first.
        throw new IndexOutOfBoundsException(new StringBuilder(capacity).append(prefix).append(value).toString());
    }

    /**
     * Unchecked cast: a non-AudioDescriptor throws ClassCastException and null passes through;
     * AudioDescriptor is an API 31 class.
     */
    public static AudioDescriptor toAudioDescriptor(Object obj) {
        return (AudioDescriptor) obj;
    }

    @Override
    public Object createCollection() {
        // Index 28 yields a new ArrayList; every other index yields a new ConcurrentHashMap, which
        // rejects null keys and values.
        return switch (this.index) {
            case 28 -> new ArrayList();
            default -> new ConcurrentHashMap();
        };
    }

    @Override
    public void onError(VideoFrameProcessingException error) {
        // Only hands the error to Equality.reportError with a fixed tag and message; nothing is
        // rethrown from here.
        Equality.reportError("BaseGlShaderProgram", "Exception caught by default BaseGlShaderProgram errorListener.", error);
    }

    @Override
    public Object apply(Object curState) {
        // Returns the simple class name of the holder's state; a null state throws
        // NullPointerException and a non-StateHolder throws ClassCastException.
        return ((StateHolder) curState).getState().getClass().getSimpleName();
    }

    @Override
    public void dispatch(Object event) {
        // Indexes 4 to 7 have their own branches; any other index takes default, which casts to
        // SessionEvent rather than Event.
        switch (this.index) {
            case 4: {
                Event videoTrack = (Event) event;

                // Unlike cases 5 to 7, this branch does not compare against currentEvent, so any
                // event of a session with an activity posts.
                ActivityRef activityRef = videoTrack.session.activityRef;
                if (activityRef != null) {
                    DatabaseBinding missedCheck2 = new DatabaseBinding(1);
                    FragmentHost context = (FragmentHost) activityRef.host;
                    EventDispatcher dispatcher = context.eventDispatcher;
                    Handler handler = dispatcher.handler;

                    // With no Handler the event is dropped without error; the same holds in case
                    // 5.
                    if (handler != null) {
                        handler.post(new EventRunnable(dispatcher, missedCheck2, 0));
                    }
                }
                return;
            }
            case 5: {
                Event audioTrack = (Event) event;

                Session audioSession = audioTrack.session;
                // An event that is no longer its session's currentEvent is ignored, so callbacks
                // for a replaced event send nothing.
                if (audioTrack == audioSession.currentEvent &&
                        audioSession.activityRef != null) {
                    // Kept as the reported value when frameSize is -1 and no frame count can be
                    // derived.
                    long totalPlaytimeUs = -9223372036854775807L;
                    if (audioSession.trackState.frameSize != -1) {
                        // Whole frames played: sampleCount 96000 with frameSize 4 gives 24000,
                        // which is passed with the track's sample rate to samplesToDuration. A
                        // frameSize of 0 would throw ArithmeticException here.
                        long played = ((SampleBuffer) audioSession.trackState.buffer).sampleCount /
                                audioSession.trackState.frameSize;
                        AudioTrackListener trackListener = audioSession.audioTrackListener;

                        long frameDurationUs = ArrayUtil.samplesToDuration(trackListener.track.getSampleRate(), played);

                        totalPlaytimeUs = frameDurationUs;
                    }

                    // elapsedRealtime() counts milliseconds, so this difference is in that clock's
                    // units.
                    long playbackTimeMs = SystemClock.elapsedRealtime() - audioSession.startTime;
                    ActivityRef ref = audioSession.activityRef;
                    // The raw sample count is sent, not the frame count computed above.
                    int sampleCount = ((SampleBuffer) audioSession.trackState.buffer).sampleCount;
                    long playbackTimeUs = ArrayUtil.durationToMicros(totalPlaytimeUs);

                    FragmentHost context = (FragmentHost) ref.host;
                    EventDispatcher dispatcher = context.eventDispatcher;
                    Handler handler = dispatcher.handler;

                    if (handler != null) {
                        handler.post(new EventRunnable(dispatcher, sampleCount,
                                playbackTimeUs, playbackTimeMs));
                    }
                }
                return;
            }
            case 6: {
                Event audioSinkNeedsReset = (Event) event;

                Session resettingSession = audioSinkNeedsReset.session;

                // Requires isReady as well, and runs the updater on the calling thread instead of
                // posting it.
                if (audioSinkNeedsReset == resettingSession.currentEvent &&
                        resettingSession.activityRef != null && resettingSession.isReady) {
                    ActivityRef ref = resettingSession.activityRef;
                    FragmentHost context = (FragmentHost) ref.host;
                    SheetStateUpdater stateUpdater = context.sheetStateUpdater;

                    if (stateUpdater != null) stateUpdater.updateIfNeeded();
                }
                return;
            }
            case 7: {
                Event event1 = (Event) event;

                Session streamSession = event1.session;

                // Sets finished without clearing pending; stale events are ignored as in cases 5
                // and 6.
                if (event1 == streamSession.currentEvent && streamSession.pending) {
                    streamSession.finished = true;
                }
                return;
            }
            default: {
                SessionEvent video = (SessionEvent) event;

                ActivityRef ref = video.session.activityRef;
                if (ref != null) {
                    FragmentHost context = (FragmentHost) ref.host;
                    HostState curState;
                    // The state is read under the host's lock, but the check below runs after the
                    // lock is released.
                    synchronized (context.lock) {
                        curState = context.state;
                    }
                    if (curState != null) {
                        // Fails when the reference is missing.
                        curState.ref.getClass();
                    }
                }
                return;
            }
        }
    }
}
