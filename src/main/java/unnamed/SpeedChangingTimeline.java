/*
 * Wraps a media timeline in one of two modes fixed by the constructor. Mode 0 hides one period uid
 * (tag) and one window uid (secondary) of the wrapped timeline behind placeholder uids, and maps
 * the period placeholder back on lookup. Mode 1 reads periods and windows from a separate inner
 * timeline and rescales period durations and window default positions through a SpeedChangeConfig.
 * It rejects periods that start after their window and windows with more than one period.
 */
package unnamed;

import java.util.Objects;

public final class SpeedChangingTimeline extends ForwardingMediaTimeline {
    /**
     * getIndexOfPeriod matches this by identity, so only this exact object is mapped back to the
     * real uid.
     */
    public static final Object PLACEHOLDER_ID = new Object();
    public final int mode;
    public final Object secondary;
    public final Object tag;

    public SpeedChangingTimeline(MediaTimeline timeline, Object secondary, Object tag) {
        super(timeline);
        this.mode = 0;
        this.secondary = secondary;
        this.tag = tag;
    }

    public SpeedChangingTimeline(SpeedChangeConfig speedChangeConfig, MediaTimeline timeline, MediaTimeline innerTimeline) {
        super(timeline);
        this.mode = 1;
        // In this mode, tag holds the speed config and secondary the timeline that getPeriod and
        // getWindow read from; the mode 1 branches here do not read the timeline passed to super.
        this.tag = speedChangeConfig;
        this.secondary = innerTimeline;
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
        switch (this.mode) {
            case 0:
                // When tag is null, the placeholder goes to the wrapped timeline unchanged.
                if (PLACEHOLDER_ID == uid) {
                    Object tag = this.tag;
                    if (tag != null) {
                        uid = tag;
                    }
                }
                return this.timeline.getIndexOfPeriod(uid);
            default:
                return super.getIndexOfPeriod(uid);
        }
    }

    @Override
    public final Period2 getPeriod(int periodIndex, Period2 period, boolean setIds) {
        int mode = this.mode;
        Object tag = this.tag;
        switch (mode) {
            case 0:
                this.timeline.getPeriod(periodIndex, period, setIds);
                // The uid is swapped only when setIds is true; a call with setIds false keeps
                // whatever uid the wrapped timeline left.
                if (Objects.equals(period.uid, tag) && setIds) {
                    period.uid = PLACEHOLDER_ID;
                    return period;
                }
                return period;
            default:
                SpeedChangeConfig speedChangeConfig = (SpeedChangeConfig) tag;
                long offsetUs = speedChangeConfig.offsetUs;
                Period2 result = ((MediaTimeline) this.secondary).getPeriod(periodIndex, period, setIds);
                boolean offsetMatches = false;
                // positionInWindowUs must be zero or negative. For example, -500 means the period
                // began 500 µs before its window, and offsetUs must then be exactly 500 or
                // checkState fails.
                Checks.checkArgument("SpeedChangingMediaSource does not support Period instances starting after their Window.", result.positionInWindowUs <= 0);
                // With the sentinel duration -9223372036854775807, the period comes back unscaled
                // and the offset check is skipped.
                if (result.durationUs == -9223372036854775807L) {
                    return result;
                }
                if (offsetUs == (-result.positionInWindowUs)) {
                    offsetMatches = true;
                }
                Checks.checkState(offsetMatches);
                // Only durationUs is rescaled; positionInWindowUs keeps its unscaled value.
                result.durationUs = SpeedChangeConfig.scaleDuration(result.durationUs, speedChangeConfig.speedMapper, offsetUs);
                return result;
        }
    }

    @Override
    public Object getUidOfPeriod(int periodIndex) {
        Object uidOfPeriod;
        switch (this.mode) {
            case 0:
                uidOfPeriod = this.timeline.getUidOfPeriod(periodIndex);
                Object tag = this.tag;
                // Objects.equals also matches when both the uid and tag are null, giving the
                // placeholder.
                if (Objects.equals(uidOfPeriod, tag)) {
                    return PLACEHOLDER_ID;
                }
                return uidOfPeriod;
            default:
                return super.getUidOfPeriod(periodIndex);
        }
    }

    @Override
    public final Window2 getWindow(int windowIndex, Window2 window2, long defaultPositionProjectionUs) {
        int mode = this.mode;
        Object secondary = this.secondary;
        switch (mode) {
            case 0:
                this.timeline.getWindow(windowIndex, window2, defaultPositionProjectionUs);
                // Window uids equal to secondary become Window2.PLACEHOLDER_UID, separately from
                // the period placeholder.
                if (Objects.equals(window2.uid, secondary)) {
                    window2.uid = Window2.PLACEHOLDER_UID;
                    return window2;
                }
                return window2;
            default:
                Window2 window = ((MediaTimeline) secondary).getWindow(windowIndex, window2, defaultPositionProjectionUs);
                Checks.checkArgument("SpeedChangingMediaSource does not support multiple Period instances per Window.", window.firstPeriodIndex == window.lastPeriodIndex);
                long defaultPositionUs = window.defaultPositionUs;
                // A sentinel default position is left as it is; any other value is mapped through
                // the config's speed mapper.
                if (defaultPositionUs != -9223372036854775807L) {
                    window.defaultPositionUs = ((SpeedChangeConfig) this.tag).speedMapper.scaleUs(defaultPositionUs);
                    return window;
                }
                return window;
        }
    }
}
