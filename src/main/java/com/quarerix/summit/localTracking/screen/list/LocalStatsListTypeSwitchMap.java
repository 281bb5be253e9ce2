/*
 * Holds one ordinal-to-label table for LocalStatsListType, built the same way as the second table
 * in LocalStatsListSwitchMaps and with the same labels, 1 to 3.
 */
package com.quarerix.summit.localTracking.screen.list;

// Maps LocalStatsListType ordinals to switch case labels.
public abstract class LocalStatsListTypeSwitchMap {
    public static final int[] $SwitchMap$com$quarerix$summit$localTracking$screen$list$LocalStatsListFragment$LocalStatsListType;

    static {
        // There is one slot per constant, and any constant not assigned below reads 0.
        int[] iArr = new int[LocalStatsListFragment.LocalStatsListType.values().length];
        try {
            iArr[LocalStatsListFragment.LocalStatsListType.FrequentedCommunities.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[LocalStatsListFragment.LocalStatsListType.FavoriteCommunities.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[LocalStatsListFragment.LocalStatsListType.UserInteractions.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$quarerix$summit$localTracking$screen$list$LocalStatsListFragment$LocalStatsListType = iArr;
    }
}
