/*
 * Factory that creates StreamSource objects for HLS playback. It passes a new object from the
 * media3 HLS playlist package to the base factory and offers chainable setters for the callback
 * executor, retry delay and timeout.
 */
package unnamed;

public final class HlsStreamSourceFactory extends StreamSourceFactory {
    public HlsStreamSourceFactory(DataSourceFactoryProvider dataSourceFactoryProvider) {
        super(dataSourceFactoryProvider, new androidx.media3.exoplayer.hls.playlist.a());
    }

    @Override
    public final StreamSource createMediaSource(StreamItem streamItem) {
        // Retry delay and timeout are copied by value here, so setter calls made afterwards only
        // affect sources created later.
        return new StreamSource(streamItem, this.dataSourceFactory, this.dataSourceFactoryProvider, this.callbackExecutor, this.retryDelayMs, this.timeoutMs, 1);
    }

    @Override
    public final StreamSourceFactory setCallbackExecutor(CallbackExecutor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
        return this;
    }

    @Override
    public final StreamSourceFactory setRetryDelayMs(long j) {
        this.retryDelayMs = j;
        return this;
    }

    @Override
    public final StreamSourceFactory setTimeoutMs(long j) {
        this.timeoutMs = j;
        return this;
    }
}
