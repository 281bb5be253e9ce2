/*
 * Maps each SortType ordinal to a fixed case number from 1 to 19, so a switch over SortType can
 * branch on these stable ints rather than on declaration order. The table is filled in a single
 * static pass. A slot left at 0 marks a constant that is not listed. Each assignment catches
 * NoSuchFieldError, so a runtime SortType missing one of these constants skips that entry instead
 * of failing class initialization.
 */
package unnamed;

import com.quarerix.summit.api.dto.lemmy.SortType;

public abstract class SortTypeSwitchMap2 {
    public static final int[] $SwitchMap$com$quarerix$summit$api$dto$lemmy$SortType;

    static {
        // The array is sized to the number of constants, so every ordinal indexes in range. For
        // example, if Hot's ordinal is 0, then is[0] becomes 2 and a switch on that slot takes
        // case 2.
        int[] is = new int[SortType.values().length];
        try {
            is[SortType.Active.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SortType.Hot.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[SortType.New.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[SortType.Old.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[SortType.MostComments.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[SortType.NewComments.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[SortType.TopDay.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[SortType.TopWeek.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[SortType.TopMonth.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[SortType.TopYear.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is[SortType.TopAll.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            is[SortType.TopHour.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            is[SortType.TopSixHour.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            is[SortType.TopTwelveHour.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            is[SortType.TopThreeMonths.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            is[SortType.TopSixMonths.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            is[SortType.TopNineMonths.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            is[SortType.Controversial.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            is[SortType.Scaled.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        // The table is published only after every entry has been attempted.
        $SwitchMap$com$quarerix$summit$api$dto$lemmy$SortType = is;
    }
}
