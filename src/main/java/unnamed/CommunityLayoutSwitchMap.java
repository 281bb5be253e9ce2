/*
 * Builds a table from each CommunityLayout constant's ordinal to a fixed case number, so a switch
 * over layouts can look up its case by ordinal instead of trusting ordinals fixed at build time.
 * Any constant that is missing at run time keeps entry 0, which matches no case.
 */
package unnamed;

import com.quarerix.summit.lemmy.community.CommunityLayout;

public abstract class CommunityLayoutSwitchMap {
    /**
     * Indexed by ordinal(). Values 1 to 11 follow the order below, so Card maps to 5 and SmartList
     * maps to 11.
     */
    public static final int[] $SwitchMap$com$quarerix$summit$lemmy$community$CommunityLayout;

    static {
        // The array is sized from values() at run time, so every present constant's ordinal is in
        // range.
        int[] is = new int[CommunityLayout.values().length];
        try {
            // Swallowing NoSuchFieldError leaves that slot at 0 rather than failing class
            // initialization.
            is[CommunityLayout.Compact.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[CommunityLayout.List.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[CommunityLayout.List2.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[CommunityLayout.LargeList.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[CommunityLayout.Card.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[CommunityLayout.Card2.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[CommunityLayout.Card3.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[CommunityLayout.Full.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[CommunityLayout.ListWithCards.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[CommunityLayout.FullWithCards.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is[CommunityLayout.SmartList.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$quarerix$summit$lemmy$community$CommunityLayout = is;
    }
}
