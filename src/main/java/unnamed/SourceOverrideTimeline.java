/*
 * Wraps a timeline and reports the given media item in every window, after the wrapped timeline
 * has filled in the rest.
 */
package unnamed;

public final class SourceOverrideTimeline extends ForwardingTimeline {
    public final MediaItem source;

    @Override
    public final Window2 getWindow(int windowIndex, Window2 window, long defaultPositionProjectionUs) {
        super.getWindow(windowIndex, window, defaultPositionProjectionUs);
        window.mediaItem = this.source;
        LocalConfig localConfig = this.source.localConfig;
        return window;
    }

    public SourceOverrideTimeline(Timeline timeline, MediaItem mediaItem) {
        super(timeline);
        this.source = mediaItem;
    }
}
