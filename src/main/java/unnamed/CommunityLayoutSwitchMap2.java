/*
 * Lookup table that turns a CommunityLayout constant's ordinal into a fixed case number from 1 to
 * 11, so a switch over layouts can branch on stable integers. Each store sits in its own try
 * block: a constant missing at run time raises NoSuchFieldError, which is swallowed and leaves
 * that slot at 0. Ordinals not listed here also stay 0.
 */
package unnamed;

import com.quarerix.summit.lemmy.community.CommunityLayout;

// Maps CommunityLayout ordinals to switch case indexes.
public abstract class CommunityLayoutSwitchMap2 {
    public static final int[] $SwitchMap$com$quarerix$summit$lemmy$community$CommunityLayout;

    static {
        // The array is sized from the runtime enum, so every ordinal is a valid index even if the
        // enum gains constants.
        int[] map = new int[CommunityLayout.values().length];
        try {
            map[CommunityLayout.Compact.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[CommunityLayout.List.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[CommunityLayout.List2.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[CommunityLayout.ListWithCards.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[CommunityLayout.FullWithCards.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[CommunityLayout.LargeList.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[CommunityLayout.Card.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[CommunityLayout.Card2.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[CommunityLayout.Card3.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            map[CommunityLayout.Full.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            map[CommunityLayout.SmartList.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        // The static field is assigned only after all slots are filled, so readers never see a
        // partly built table.
        $SwitchMap$com$quarerix$summit$lemmy$community$CommunityLayout = map;
    }
}
