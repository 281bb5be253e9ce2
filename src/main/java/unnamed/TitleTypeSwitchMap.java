/*
 * Builds at class load a table mapping the ordinal of each local stats title type to case numbers
 * 1 to 3 for switch statements; other ordinals keep 0, and a constant missing at runtime is
 * skipped through the caught NoSuchFieldError.
 */
package unnamed;

import com.quarerix.summit.localTracking.screen.LocalStatsFragment;

public abstract class TitleTypeSwitchMap {
    public static final int[] $SwitchMap$com$quarerix$summit$localTracking$screen$LocalStatsFragment$LocalStatsAdapter$TitleType;

    static {
        int[] is = new int[LocalStatsFragment.LocalStatsAdapter.TitleType.values().length];
        try {
            is[LocalStatsFragment.LocalStatsAdapter.TitleType.FrequentedCommunities.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[LocalStatsFragment.LocalStatsAdapter.TitleType.FavoriteCommunities.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[LocalStatsFragment.LocalStatsAdapter.TitleType.TopUserInteractions.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$quarerix$summit$localTracking$screen$LocalStatsFragment$LocalStatsAdapter$TitleType = is;
    }
}
