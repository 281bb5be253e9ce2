/*
 * Collects the settings a player is built from: the context, renderer and media-source suppliers,
 * default track-selector, load-control and bandwidth suppliers, an extractor factory, the looper,
 * and a set of fixed buffer, seek and timeout values. The constructor assigns every instance
 * field; the non-final ones (some factories, the looper, the handler factory, several limits and
 * flags) can be replaced afterwards. The static block sets DEFAULT_TIMEOUT_MS and ENABLE_FEATURE
 * before any constructor can read them.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import java.util.Objects;

public final class PlayerBuilder {

    public static final boolean ENABLE_FEATURE;
    public final Context appContext;
    public final AudioRouteConfig clock;
    public final int priority;
    public final boolean pauseAtEndOfMediaItems;
    public final SeekSettings seekParameters;
    public final long minBufferMs;
    public final long maxBufferMs;
    public final long bufferForPlaybackMs;
    public final ComponentSupplier renderersFactory;
    public ComponentSupplier trackSelectorFactory;
    public final ExtractorFactory analyticsCollector;
    public final ContextSupplier bandwidthMeter;
    public Looper looper;
    public final SpeedControlSpec livePlaybackSpeedControl;
    public final TimeRangeControl bufferForPlaybackAfterRebufferMs;
    public HandlerFactory2 handlerFactory;
    public final long targetLiveOffsetMs;
    public final long maxSeekToPreviousPositionMs;
    public ComponentSupplier mediaSourceFactory;
    public int backBufferDurationMs;
    public ComponentSupplier loadControlFactory;
    public int maxRendererReadAheadMs;
    public int maxRendererWriteAheadMs;
    public final int releaseTimeoutMs;
    public boolean isSeekEnabled;
    public boolean retainBackOnStop;
    public final String tag;
    public final int bufferSizeMs;
    public boolean detachSurface;
    public final boolean handleAudioBecomingNoisy;
    public static final int DEFAULT_TIMEOUT_MS;

    public PlayerBuilder(Context context, ComponentSupplier renderersFactory, ComponentSupplier mediaSourceFactory) {
        // The three default suppliers and the extractor factory are built before any field is
        // assigned, and two of them receive the same context.
        ContextSupplier trackSelectorSupplier = new ContextSupplier(context, 4);
        SimpleSupplier loadControlSupplier = new SimpleSupplier(3);
        ContextSupplier bandwidthSupplier = new ContextSupplier(context, 5);
        ExtractorFactory analytics = new ExtractorFactory(28);

        this.appContext = Objects.requireNonNull(context);
        this.renderersFactory = renderersFactory;
        this.mediaSourceFactory = mediaSourceFactory;
        trackSelectorFactory = trackSelectorSupplier;
        loadControlFactory = loadControlSupplier;
        bandwidthMeter = bandwidthSupplier;
        analyticsCollector = analytics;
        // The looper is taken from HandlerFactory.currentLooper() when the builder is created, not
        // when it is used.
        looper = HandlerFactory.currentLooper();

        clock = AudioRouteConfig.DEFAULT;
        priority = 1;
        pauseAtEndOfMediaItems = true;
        seekParameters = SeekSettings.DEFAULT;
        minBufferMs = 5000L;
        maxBufferMs = 15000L;
        bufferForPlaybackMs = 3000L;
        livePlaybackSpeedControl = SpeedControlSpec.DEFAULT;

        long minTimeUs = HandlerFactory.msToUs(20L);
        long maxTimeUs = HandlerFactory.msToUs(500L);
        // The range endpoints 20 and 500 pass through HandlerFactory.msToUs before they are
        // stored.
        bufferForPlaybackAfterRebufferMs =
                new TimeRangeControl(minTimeUs, maxTimeUs);

        handlerFactory = HandlerFactory2.instance;
        targetLiveOffsetMs = 500L;
        maxSeekToPreviousPositionMs = 2000L;
        backBufferDurationMs = 600_000;
        // ENABLE_FEATURE is set to true in the static block, so these two take DEFAULT_TIMEOUT_MS
        // and 60000; the Integer.MAX_VALUE branch applies only when the flag is false.
        maxRendererReadAheadMs = ENABLE_FEATURE ? DEFAULT_TIMEOUT_MS : Integer.MAX_VALUE;
        maxRendererWriteAheadMs = ENABLE_FEATURE ? 60_000 : Integer.MAX_VALUE;
        releaseTimeoutMs = 600_000;
        isSeekEnabled = true;
        tag = "";
        bufferSizeMs = -1000;
        new Options();
        detachSurface = true;
        handleAudioBecomingNoisy = true;
    }

    static {
        // 30000 when useLongTimeouts() is true, otherwise 10000. This runs once at class load, so
        // every builder sees the same value.
        DEFAULT_TIMEOUT_MS = HandlerFactory.useLongTimeouts() ? 30000 : 10000;
        ENABLE_FEATURE = true;
    }

}
