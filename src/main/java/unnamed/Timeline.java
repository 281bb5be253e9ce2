/*
 * Abstract model of a playable sequence split into windows, each covering a contiguous range of
 * periods from firstPeriodIndex to lastPeriodIndex. Subclasses supply the counts and fill
 * caller-provided WindowInfo and PeriodInfo holders. On top of these, the concrete methods move
 * from period to period inside a window and from window to window by repeat mode. They also map a
 * position within a window to a period uid plus an offset. Each lookup overwrites the holder
 * passed in, so read a result before reusing that holder.
 */
package unnamed;

import android.util.Pair;

public abstract class Timeline {
    public static final EmptyTimeline EMPTY = new EmptyTimeline();

    static {
        MediaUtils.intToKey(0);
        MediaUtils.intToKey(1);
        MediaUtils.intToKey(2);
    }

    /**
     * The base version ignores shuffleModeEnabled. An empty timeline returns -1, the same value
     * navigation uses for "no window".
     */
    public int getFirstWindowIndex(boolean shuffleModeEnabled) {
        return isEmpty() ? -1 : 0;
    }

    public int getLastWindowIndex(boolean shuffleModeEnabled) {
        return isEmpty() ? -1 : getWindowCount() - 1;
    }

    public final int getNextPeriodIndex(int periodIndex, PeriodInfo period, WindowInfo window, int repeatMode, boolean shuffleModeEnabled) {
        // Stays inside the window unless periodIndex is its last period; only the last period
        // crosses to the next window's first period. Example: with windows [0..2] and [3..4],
        // period 1 gives 2, period 2 gives 3, and period 4 with repeat mode 0 gives -1.
        int windowIndex = getPeriod(periodIndex, period, false).windowIndex;
        if (getWindow(windowIndex, window, 0L).lastPeriodIndex != periodIndex) {
            return periodIndex + 1;
        }
        int nextWindowIndex = getNextWindowIndex(windowIndex, repeatMode, shuffleModeEnabled);
        if (nextWindowIndex == -1) {
            return -1;
        }
        return getWindow(nextWindowIndex, window, 0L).firstPeriodIndex;
    }

    public int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        // repeatMode 0 ends after the last window, 1 stays on the same window and 2 wraps to the
        // first. Other values call Errors.illegalState() and return 0.
        if (repeatMode == 0) return windowIndex == getLastWindowIndex(shuffleModeEnabled) ? -1 : windowIndex + 1;
        if (repeatMode == 1) return windowIndex;
        if (repeatMode == 2) return windowIndex == getLastWindowIndex(shuffleModeEnabled) ? getFirstWindowIndex(shuffleModeEnabled) : windowIndex + 1;
        Errors.illegalState();
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Timeline)) return false;
        Timeline timeline = (Timeline) obj;
        // Does the cheap count check first, then compares each window and each period (with ids)
        // pairwise, then compares the traversal order from first to last window with repeat mode 0
        // and shuffle on.
        if (timeline.getWindowCount() != getWindowCount() || timeline.getPeriodCount() != getPeriodCount()) return false;
        WindowInfo window = new WindowInfo();
        PeriodInfo period = new PeriodInfo();
        WindowInfo otherWindow = new WindowInfo();
        PeriodInfo otherPeriod = new PeriodInfo();
        for (int i = 0; i < getWindowCount(); i++) {
            if (!getWindow(i, window, 0L).equals(timeline.getWindow(i, otherWindow, 0L))) return false;
        }
        for (int i = 0; i < getPeriodCount(); i++) {
            if (!getPeriod(i, period, true).equals(timeline.getPeriod(i, otherPeriod, true))) return false;
        }
        int firstWindowIndex = getFirstWindowIndex(true);
        if (firstWindowIndex != timeline.getFirstWindowIndex(true)) return false;
        int lastWindowIndex = getLastWindowIndex(true);
        if (lastWindowIndex != timeline.getLastWindowIndex(true)) return false;
        while (firstWindowIndex != lastWindowIndex) {
            int nextWindowIndex = getNextWindowIndex(firstWindowIndex, 0, true);
            if (nextWindowIndex != timeline.getNextWindowIndex(firstWindowIndex, 0, true)) return false;
            firstWindowIndex = nextWindowIndex;
        }
        return true;
    }

    public final PeriodInfo getPeriodByUid(Object periodUid, PeriodInfo period) {
        return getPeriod(getIndexOfPeriod(periodUid), period, true);
    }

    @Override
    public int hashCode() {
        WindowInfo window = new WindowInfo();
        PeriodInfo period = new PeriodInfo();
        // Starts from the window count, then mixes in every window, the period count, every period
        // and the order of window indices visited until navigation returns -1, the same parts
        // equals checks.
        int windowHash = getWindowCount() + 217;
        for (int i = 0; i < getWindowCount(); i++) {
            windowHash = windowHash * 31 + getWindow(i, window, 0L).hashCode();
        }
        int result = getPeriodCount() + windowHash * 31;
        for (int i = 0; i < getPeriodCount(); i++) {
            result = result * 31 + getPeriod(i, period, true).hashCode();
        }
        for (int windowIndex = getFirstWindowIndex(true); windowIndex != -1; windowIndex = getNextWindowIndex(windowIndex, 0, true)) {
            result = result * 31 + windowIndex;
        }
        return result;
    }

    public final Pair getPeriodPosition(WindowInfo window, PeriodInfo period, int windowIndex, long windowPositionUs) {
        // getClass() throws NullPointerException when no default position exists, so this variant
        // never returns null.
        Pair periodPositionUs = getPeriodPositionUs(window, period, windowIndex, windowPositionUs, 0L);
        periodPositionUs.getClass();
        return periodPositionUs;
    }

    public final Pair getPeriodPositionUs(WindowInfo window, PeriodInfo period, int windowIndex, long windowPositionUs, long defaultPositionProjectionUs) {
        IndexChecks.checkIndex(windowIndex, getWindowCount());
        getWindow(windowIndex, window, defaultPositionProjectionUs);
        // -9223372036854775807L marks an unset time
        if (windowPositionUs == -9223372036854775807L) {
            windowPositionUs = window.defaultPositionUs;
            if (windowPositionUs == -9223372036854775807L) return null;
        }
        // Starts at the window's first period and moves on while the next period begins at or
        // before the target. It stops at the last period or on an exact start match.
        int periodIndex = window.firstPeriodIndex;
        getPeriod(periodIndex, period, false);
        while (true) {
            if (periodIndex >= window.lastPeriodIndex) break;
            if (period.positionInWindowUs == windowPositionUs) break;
            int i = periodIndex + 1;
            if (getPeriod(i, period, false).positionInWindowUs > windowPositionUs) break;
            periodIndex = i;
        }
        getPeriod(periodIndex, period, true);
        // Example: for periods starting at 0 and 5000 us, target 7000 picks the second period with
        // offset 2000. With a 1500 us duration that offset is clamped to 1499, and negative
        // results become 0.
        long periodPositionUs = windowPositionUs - period.positionInWindowUs;
        long periodDurationUs = period.durationUs;
        if (periodDurationUs != -9223372036854775807L) {
            periodPositionUs = Math.min(periodPositionUs, periodDurationUs - 1);
        }
        Object uid = period.uid;
        // uid must be non-null; otherwise getClass() throws.
        uid.getClass();
        return Pair.create(uid, Math.max(0L, periodPositionUs));
    }

    /**
     * Mirror of getNextWindowIndex that walks backwards; with repeat mode 2 the first window wraps
     * to the last.
     */
    public int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        if (repeatMode == 0) return windowIndex == getFirstWindowIndex(shuffleModeEnabled) ? -1 : windowIndex - 1;
        if (repeatMode == 1) return windowIndex;
        if (repeatMode == 2) return windowIndex == getFirstWindowIndex(shuffleModeEnabled) ? getLastWindowIndex(shuffleModeEnabled) : windowIndex - 1;
        Errors.illegalState();
        return 0;
    }

    public final void n(int windowIndex, WindowInfo window) {
        getWindow(windowIndex, window, 0L);
    }

    public final boolean isEmpty() {
        return getWindowCount() == 0;
    }

    public abstract int getIndexOfPeriod(Object uid);

    /**
     * Implementations must fill and return the given holder, because callers here read fields both
     * from the returned value and later from the holder itself.
     */
    public abstract PeriodInfo getPeriod(int periodIndex, PeriodInfo period, boolean setIds);

    public abstract int getPeriodCount();

    public abstract Object getUidOfPeriod(int periodIndex);

    public abstract WindowInfo getWindow(int windowIndex, WindowInfo window, long defaultPositionProjectionUs);

    public abstract int getWindowCount();
}
