/*
 * Timeline holding exactly one window and one period for a single media item, with the window
 * flagged as a placeholder. Index arguments are ignored, so any index describes the same window or
 * period.
 */
package unnamed;

public final class SinglePeriodTimeline extends Timeline {

    public final MediaItem mediaItem;

    public SinglePeriodTimeline(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    @Override
    public final int getWindowCount() {
        return 1;
    }

    @Override
    public final Window2 getWindow(int windowIndex, Window2 window, long defaultPositionProjectionUs) {
        Object tag = Window2.DEFAULT_UID;
        // Most time fields take -9223372036854775807, which is Long.MIN_VALUE + 1. The window is
        // written into the caller's object and returned, not newly allocated.
        window.set(
                this.mediaItem,
                null,
                -9223372036854775807L,
                -9223372036854775807L,
                -9223372036854775807L,
                false,
                true,
                null,
                0L,
                -9223372036854775807L,
                0,
                0L);
        window.isPlaceholder = true;
        return window;
    }

    @Override
    public final int getPeriodCount() {
        return 1;
    }

    @Override
    public final Period2 getPeriod(int periodIndex, Period2 period, boolean setIds) {
        // The two ids are filled only when setIds is true; otherwise both are null.
        period.set(
                setIds ? Integer.valueOf(0) : null,
                setIds ? SpeedChangingTimeline.PLACEHOLDER_ID : null,
                0,
                -9223372036854775807L,
                0L,
                AdPlaybackState.NONE,
                true);
        return period;
    }

    @Override
    public final int getIndexOfPeriod(Object uid) {
        // Compares by reference, so only the exact PLACEHOLDER_ID object maps to period 0, and an
        // equal but distinct object gives -1.
        return uid == SpeedChangingTimeline.PLACEHOLDER_ID ? 0 : -1;
    }

    @Override
    public final Object getUidOfPeriod(int periodIndex) {
        return SpeedChangingTimeline.PLACEHOLDER_ID;
    }
}
