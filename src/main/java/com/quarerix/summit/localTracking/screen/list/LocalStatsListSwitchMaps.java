/*
 * Builds two lookup tables indexed by enum ordinal, which turn a TrackedAction or a
 * LocalStatsListType into a small positive case label for switch statements. Each slot is filled
 * in its own try block, so a constant that is missing at runtime leaves its slot at 0 without
 * stopping class initialization. Any constant not listed also reads 0.
 */
package com.quarerix.summit.localTracking.screen.list;

import com.quarerix.summit.localTracking.TrackedAction;

// Maps TrackedAction and LocalStatsListType ordinals to switch case labels.
public abstract class LocalStatsListSwitchMaps {
    public static final int[] $SwitchMap$com$quarerix$summit$localTracking$TrackedAction;
    public static final int[] $SwitchMap$com$quarerix$summit$localTracking$screen$list$LocalStatsListFragment$LocalStatsListType;

    static {
        // The table is sized by values().length, so every ordinal has a slot, and slots not
        // assigned below stay 0.
        int[] iArr = new int[TrackedAction.values().length];
        try {
            // For example, UPVOTE's ordinal slot gets 1 and POST's gets 7; the labels are switch
            // positions, not the ordinals themselves.
            iArr[TrackedAction.UPVOTE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[TrackedAction.DOWNVOTE.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[TrackedAction.CLEAR_VOTE.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[TrackedAction.VIEW.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[TrackedAction.REPLY.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[TrackedAction.DELETE_REPLY.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[TrackedAction.POST.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        // Published only after all seven slots are filled.
        $SwitchMap$com$quarerix$summit$localTracking$TrackedAction = iArr;
        // The second table is built the same way for list types: FrequentedCommunities maps to 1,
        // FavoriteCommunities to 2 and UserInteractions to 3.
        int[] listTypeArr = new int[LocalStatsListFragment.LocalStatsListType.values().length];
        try {
            listTypeArr[LocalStatsListFragment.LocalStatsListType.FrequentedCommunities.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            listTypeArr[LocalStatsListFragment.LocalStatsListType.FavoriteCommunities.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            listTypeArr[LocalStatsListFragment.LocalStatsListType.UserInteractions.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$quarerix$summit$localTracking$screen$list$LocalStatsListFragment$LocalStatsListType = listTypeArr;
    }
}
