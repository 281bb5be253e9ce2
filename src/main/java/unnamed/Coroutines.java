/*
 * Bundles unrelated helpers: static accessors for bitmap configs and decode options, static
 * methods that build a message and always throw, and an instance whose kind selects its behavior.
 * accept routes audio-output events to renderer listeners, and create returns a new collection.
 * onError logs shader errors and apply names a delegate's class. Kinds 0 to 3 serve accept, kinds
 * 27, 28 and all others serve create, and kind has no effect on onError or apply.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.os.Handler;
import android.os.SystemClock;

import androidx.media3.common.VideoFrameProcessingException;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentSkipListMap;

import kotlinx.serialization.cbor.internal.CborDecodingException;

public final class Coroutines implements ShaderErrorListener, MappingFunction, ListenerEvent, ObjectFactory {
    // Selects which event accept() dispatches and which collection create() returns.
    public final byte kind;

    public Coroutines(byte kind) {
        this.kind = kind;
    }

    public static Bitmap.Config getRgbaF16Config() {
        return Bitmap.Config.RGBA_F16;
    }

    public static Bitmap.Config getOutConfig(BitmapFactory.Options options) {
        return options.outConfig;
    }

    public static ColorSpace asColorSpace(Object obj) {
        return (ColorSpace) obj;
    }

    /**
     * Every throw helper here ends in a throw and never returns normally, so a caller's return
     * statement after the call is never reached.
     */
    public static void throwArgumentCountError(int expected, int provided) {
        throw new IllegalArgumentException(
                "Callable expects " + expected + " arguments, but " + provided + " were provided."
        );
    }

    /**
     * capacity only presizes the builder; the message is prefix followed by suffix, so a prefix of
     * "index: " and 5 give "index: 5".
     */
    public static void throwIndexOutOfBounds(int capacity, int suffix, Object prefix) {
        throw new IndexOutOfBoundsException(new StringBuilder(capacity).append(prefix).append(suffix).toString());
    }

    /**
     * The bound in the message is fixed at 28; value and decoded are only reported here, not
     * checked.
     */
    public static void throwCborDecodingError(int value, Object target, Object decoded) {
        throw new CborDecodingException(
                "Unexpected value encoding when reading " + target + ". Expected addition info value < " + 28
                        + ", got " + value + " (decoded from " + decoded + ")"
        );
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void throwFragmentAlreadyAttached(androidx.fragment.app.Fragment fragment, String str) {
        throw new IllegalStateException(
                new StringBuilder(str).append(fragment.toString()).append(" is already attached to a FragmentManager.").toString()
        );
    }

    public static void throwAssertionError(Object obj) {
        throw new AssertionError(obj);
    }

    public static void throwIllegalStateWithValues(Object first, Object second, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(first).append(second).toString());
    }

    public static void throwIllegalArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    public static void throwIllegalArgumentWithInt(String prefix, int value, Object suffix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(value).append(suffix).toString());
    }

    public static void throwIllegalArgumentWithValues(String prefix, Object first, Object second, Object third) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).append(third).toString());
    }

    public static void appendAndThrowIllegalArgument(StringBuilder sb, Object obj) {
        throw new IllegalArgumentException(sb.append(obj).toString());
    }

    public static Bitmap.Config getHardwareConfig() {
        return Bitmap.Config.HARDWARE;
    }

    public static void throwIllegalArgumentObject(Object arg) {
        throw new IllegalArgumentException(arg.toString());
    }

    public static void throwNumberFormat(Object first, Object second, String prefix) {
        throw new NumberFormatException(new StringBuilder(prefix).append(first).append(second).toString());
    }

    public static void throwIllegalState(String str) {
        throw new IllegalStateException(str);
    }

    @Override
    public final void onError(VideoFrameProcessingException exception) {
        // The exception is only logged, not rethrown, so it goes no further than this call.
        AppUtils.logError("BaseGlShaderProgram", "Exception caught by default BaseGlShaderProgram errorListener.", exception);
    }

    @Override
    public final Object apply(Object obj) {
        // Only the simple name is returned, so delegates of same-named classes in different
        // packages give the same string.
        return ((DelegateHolder) obj).getDelegate().getClass().getSimpleName();
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                StreamCallback callback = (StreamCallback) obj;
                AudioOutput output = callback.output;
                // The identity check ignores events from a callback that is no longer the output's
                // current streamCallback, and nothing is reported without a listener.
                if (callback == output.streamCallback && output.listener != null) {
                    long durationUs = -9223372036854775807L;
                    int frameSize = output.config.frameSize;
                    // With a known frame size, the buffer's byte size becomes a frame count (4096
                    // bytes at 4 bytes per frame is 1024 frames), which is converted to
                    // microseconds at the track's sample rate; a frameSize of -1 leaves durationUs
                    // at its initial value.
                    if (frameSize != -1) {
                        long frames = ((BufferInfo) output.config.bufferInfo).bufferSize / frameSize;
                        TrackHolder trackHolder = output.trackHolder;
                        trackHolder.getClass();
                        durationUs = CodecUtils.framesToDurationUs(trackHolder.audioTrack.getSampleRate(), frames);
                    }
                    // Milliseconds since lastFeedElapsedMs, both measured on the elapsed-realtime
                    // clock.
                    long elapsedRealtime = SystemClock.elapsedRealtime() - output.lastFeedElapsedMs;
                    OutputListener listener = output.listener;
                    int bufferSize = ((BufferInfo) output.config.bufferInfo).bufferSize;
                    long durationMs = CodecUtils.usToMs(durationUs);
                    AudioEventDispatcher dispatcher = ((AudioRendererImpl) listener.renderer).eventDispatcher;
                    Handler handler = dispatcher.handler;
                    // The event is posted to the dispatcher's handler; with no handler it is
                    // dropped.
                    if (handler != null) {
                        handler.post(new UnderrunEvent(dispatcher, bufferSize, durationMs, elapsedRealtime));
                        return;
                    }
                    return;
                }
                return;
            }
            case 1: {
                StreamCallback callback = (StreamCallback) obj;
                AudioOutput output = callback.output;
                if (callback == output.streamCallback) {
                    OutputListener listener = output.listener;
                    // Wakeups reach the renderer's wakeupListener only when a listener exists and
                    // notifyWakeups is set.
                    if (listener != null && output.notifyWakeups) {
                        WakeupListener wakeupListener = ((AudioRendererImpl) listener.renderer).wakeupListener;
                        if (wakeupListener != null) {
                            wakeupListener.onWakeup();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 2: {
                StreamCallback callback = (StreamCallback) obj;
                AudioOutput output = callback.output;
                // Only a drain that is pending and still belongs to the current callback is marked
                // as signaled.
                if (callback == output.streamCallback && output.drainPending) {
                    output.drainSignaled = true;
                    return;
                }
                return;
            }
            default: {
                OutputListener listener = ((OutputEventCallback) obj).audioOutput.listener;
                if (listener != null) {
                    RendererBase renderer = (AudioRendererImpl) listener.renderer;
                    CapabilitiesListener capabilitiesListener;
                    // The listener field is read under renderer.lock, so the read is ordered with
                    // other code that synchronizes on the same lock.
                    synchronized (renderer.lock) {
                        capabilitiesListener = renderer.capabilitiesListener;
                    }
                    if (capabilitiesListener != null) {
                        capabilitiesListener.owner.getClass();
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final Object create() {
        // Kinds 27 and 28 give an ArrayList and a ConcurrentHashMap; every other kind, including 0
        // to 3 used by accept, gives a ConcurrentSkipListMap. Each call returns a new instance.
        switch (kind) {

            case 27:
                return new ArrayList();

            case 28:
                return new ConcurrentHashMap();

            default:
                return new ConcurrentSkipListMap();

        }
    }
}
