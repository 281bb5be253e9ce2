/*
 * Builds, once at class load, a lookup table that turns each CommunitySortOrder.TimeFrame constant
 * into a fixed case number from 1 to 11. A switch elsewhere can then branch on those numbers
 * instead of on ordinals, which shift if the enum is reordered. The table is indexed by ordinal
 * and is not changed after the static block assigns it.
 */
package unnamed;

import com.quarerix.summit.lemmy.CommunitySortOrder;

public abstract class CommunitySortTimeFrameMap {
    public static final int[] $SwitchMap$com$quarerix$summit$lemmy$CommunitySortOrder$TimeFrame;

    static {
        // Sized from the enum at run time; any constant not listed below keeps the default 0,
        // which matches no numbered case.
        int[] iArr = new int[CommunitySortOrder.TimeFrame.values().length];
        // Each lookup has its own catch, so a constant missing from the enum at run time skips
        // only that entry instead of failing class loading.
        try {
            iArr[CommunitySortOrder.TimeFrame.LastHour.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[CommunitySortOrder.TimeFrame.LastSixHour.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[CommunitySortOrder.TimeFrame.LastTwelveHour.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[CommunitySortOrder.TimeFrame.Today.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[CommunitySortOrder.TimeFrame.ThisWeek.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[CommunitySortOrder.TimeFrame.ThisMonth.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[CommunitySortOrder.TimeFrame.LastThreeMonth.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[CommunitySortOrder.TimeFrame.LastSixMonth.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[CommunitySortOrder.TimeFrame.LastNineMonth.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[CommunitySortOrder.TimeFrame.ThisYear.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[CommunitySortOrder.TimeFrame.AllTime.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$quarerix$summit$lemmy$CommunitySortOrder$TimeFrame = iArr;
    }
}
