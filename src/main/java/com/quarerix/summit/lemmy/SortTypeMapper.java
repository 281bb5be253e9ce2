/*
 * Translates sort choices among three forms: R.id menu item ids, CommunitySortOrder values and the
 * API's SortType enum. fromMenuId turns a menu id into an order, and toSortType turns an order
 * into the API type. toMenuId and toSortOrder go from the API type back to a menu id or an order.
 * Fixed orders are shared singletons, while each top choice is a new TopOrder carrying a
 * TimeFrame. All four mappings list matching cases, so a choice survives a round trip:
 * R.id.sort_order_top_week becomes TopOrder(ThisWeek), then SortType.TopWeek, then
 * R.id.sort_order_top_week again.
 */
package com.quarerix.summit.lemmy;

import com.quarerix.summit.api.dto.lemmy.SortType;
import com.quarerix.summit.fdroid.R;

import unnamed.Errors;

public abstract class SortTypeMapper {
    /**
     * Public constant holding the same Active singleton that the mappings below return.
     */
    public static final CommunitySortOrder.Active activeOrder = CommunitySortOrder.Active.INSTANCE;

    /**
     * Returns null for any id not listed, so callers must handle a menu item that is not a sort
     * option.
     */
    public static final CommunitySortOrder fromMenuId(int menuItemId) {
        if (menuItemId == R.id.sort_order_active) {
            return CommunitySortOrder.Active.INSTANCE;
        }
        if (menuItemId == R.id.sort_order_hot) {
            return CommunitySortOrder.Hot.INSTANCE;
        } else if (menuItemId == R.id.sort_order_new) {
            return CommunitySortOrder.New.INSTANCE;
        } else if (menuItemId == R.id.sort_order_old) {
            return CommunitySortOrder.Old.INSTANCE;
        } else if (menuItemId == R.id.sort_order_most_comments) {
            return CommunitySortOrder.MostComments.INSTANCE;
        } else if (menuItemId == R.id.sort_order_new_comments) {
            return CommunitySortOrder.NewComments.INSTANCE;
        } else if (menuItemId == R.id.sort_order_top_last_hour) {
            // Top choices create a new TopOrder on every call, each wrapping the TimeFrame that
            // matches the menu id; for example, sort_order_top_day gives TimeFrame.Today.
            return new CommunitySortOrder.TopOrder(CommunitySortOrder.TimeFrame.LastHour);
        } else if (menuItemId == R.id.sort_order_top_last_six_hour) {
            return new CommunitySortOrder.TopOrder(CommunitySortOrder.TimeFrame.LastSixHour);
        } else if (menuItemId == R.id.sort_order_top_last_twelve_hour) {
            return new CommunitySortOrder.TopOrder(CommunitySortOrder.TimeFrame.LastTwelveHour);
        } else if (menuItemId == R.id.sort_order_top_day) {
            return new CommunitySortOrder.TopOrder(CommunitySortOrder.TimeFrame.Today);
        } else if (menuItemId == R.id.sort_order_top_week) {
            return new CommunitySortOrder.TopOrder(CommunitySortOrder.TimeFrame.ThisWeek);
        } else if (menuItemId == R.id.sort_order_top_month) {
            return new CommunitySortOrder.TopOrder(CommunitySortOrder.TimeFrame.ThisMonth);
        } else if (menuItemId == R.id.sort_order_top_last_three_month) {
            return new CommunitySortOrder.TopOrder(CommunitySortOrder.TimeFrame.LastThreeMonth);
        } else if (menuItemId == R.id.sort_order_top_last_six_month) {
            return new CommunitySortOrder.TopOrder(CommunitySortOrder.TimeFrame.LastSixMonth);
        } else if (menuItemId == R.id.sort_order_top_last_nine_month) {
            return new CommunitySortOrder.TopOrder(CommunitySortOrder.TimeFrame.LastNineMonth);
        } else if (menuItemId == R.id.sort_order_top_year) {
            return new CommunitySortOrder.TopOrder(CommunitySortOrder.TimeFrame.ThisYear);
        } else if (menuItemId == R.id.sort_order_top_all_time) {
            return new CommunitySortOrder.TopOrder(CommunitySortOrder.TimeFrame.AllTime);
        } else if (menuItemId == R.id.sort_order_controversial) {
            return CommunitySortOrder.Controversial.INSTANCE;
        } else if (menuItemId == R.id.sort_order_scaled) {
            return CommunitySortOrder.Scaled.INSTANCE;
        } else {
            return null;
        }
    }

    public static final SortType toSortType(CommunitySortOrder communitySortOrder) {
        // Throws NullPointerException when the order is null.
        communitySortOrder.getClass();
        // Singleton orders are matched with equals against their INSTANCE.
        if (communitySortOrder.equals(CommunitySortOrder.Active.INSTANCE)) {
            return SortType.Active;
        }
        if (communitySortOrder.equals(CommunitySortOrder.Hot.INSTANCE)) {
            return SortType.Hot;
        } else if (communitySortOrder.equals(CommunitySortOrder.MostComments.INSTANCE)) {
            return SortType.MostComments;
        } else if (communitySortOrder.equals(CommunitySortOrder.New.INSTANCE)) {
            return SortType.New;
        } else if (communitySortOrder.equals(CommunitySortOrder.NewComments.INSTANCE)) {
            return SortType.NewComments;
        } else if (communitySortOrder.equals(CommunitySortOrder.Old.INSTANCE)) {
            return SortType.Old;
        } else if (communitySortOrder instanceof CommunitySortOrder.TopOrder) {
            // TimeFrame and SortType names differ: Today maps to TopDay, AllTime to TopAll and
            // LastThreeMonth to TopThreeMonths. A null timeFrame would throw NullPointerException
            // in this switch.
            switch (((CommunitySortOrder.TopOrder) communitySortOrder).timeFrame) {
                case LastHour:
                    return SortType.TopHour;
                case LastSixHour:
                    return SortType.TopSixHour;
                case LastTwelveHour:
                    return SortType.TopTwelveHour;
                case Today:
                    return SortType.TopDay;
                case ThisWeek:
                    return SortType.TopWeek;
                case ThisMonth:
                    return SortType.TopMonth;
                case LastThreeMonth:
                    return SortType.TopThreeMonths;
                case LastSixMonth:
                    return SortType.TopSixMonths;
                case LastNineMonth:
                    return SortType.TopNineMonths;
                case ThisYear:
                    return SortType.TopYear;
                case AllTime:
                    return SortType.TopAll;
            }
        } else if (communitySortOrder.equals(CommunitySortOrder.Controversial.INSTANCE)) {
            return SortType.Controversial;
        } else if (communitySortOrder.equals(CommunitySortOrder.Scaled.INSTANCE)) {
            return SortType.Scaled;
        }
        // Reached when no branch returns, including a TopOrder whose timeFrame has no case above;
        // null is returned after Errors.noWhenBranchMatched.
        Errors.noWhenBranchMatched();
        return null;
    }

    public static final int toMenuId(SortType sortType) {
        // A null sortType throws NullPointerException here.
        sortType.getClass();
        // Each SortType gets the menu id that fromMenuId maps back to the same order; for example,
        // TopThreeMonths gives sort_order_top_last_three_month, which yields
        // TopOrder(LastThreeMonth).
        switch (sortType) {
            case Active:
                return R.id.sort_order_active;
            case Hot:
                return R.id.sort_order_hot;
            case MostComments:
                return R.id.sort_order_most_comments;
            case New:
                return R.id.sort_order_new;
            case NewComments:
                return R.id.sort_order_new_comments;
            case Old:
                return R.id.sort_order_old;
            case TopHour:
                return R.id.sort_order_top_last_hour;
            case TopSixHour:
                return R.id.sort_order_top_last_six_hour;
            case TopTwelveHour:
                return R.id.sort_order_top_last_twelve_hour;
            case TopDay:
                return R.id.sort_order_top_day;
            case TopWeek:
                return R.id.sort_order_top_week;
            case TopMonth:
                return R.id.sort_order_top_month;
            case TopThreeMonths:
                return R.id.sort_order_top_last_three_month;
            case TopSixMonths:
                return R.id.sort_order_top_last_six_month;
            case TopNineMonths:
                return R.id.sort_order_top_last_nine_month;
            case TopYear:
                return R.id.sort_order_top_year;
            case TopAll:
                return R.id.sort_order_top_all_time;
            case Controversial:
                return R.id.sort_order_controversial;
            case Scaled:
                return R.id.sort_order_scaled;
        }
        // Reached only for a SortType with no case above; 0 is returned after
        // Errors.noWhenBranchMatched.
        Errors.noWhenBranchMatched();
        return 0;
    }

    /**
     * Each SortType yields the order that toSortType turns back into that same SortType; for
     * example, Scaled gives Scaled.INSTANCE, which toSortType maps to SortType.Scaled.
     */
    public static final CommunitySortOrder toSortOrder(SortType sortType) {
        sortType.getClass();
        switch (sortType) {
            case Active:
                return CommunitySortOrder.Active.INSTANCE;
            case Hot:
                return CommunitySortOrder.Hot.INSTANCE;
            case MostComments:
                return CommunitySortOrder.MostComments.INSTANCE;
            case New:
                return CommunitySortOrder.New.INSTANCE;
            case NewComments:
                return CommunitySortOrder.NewComments.INSTANCE;
            case Old:
                return CommunitySortOrder.Old.INSTANCE;
            // As in fromMenuId, each top type builds a new TopOrder on every call.
            case TopHour:
                return new CommunitySortOrder.TopOrder(CommunitySortOrder.TimeFrame.LastHour);
            case TopSixHour:
                return new CommunitySortOrder.TopOrder(CommunitySortOrder.TimeFrame.LastSixHour);
            case TopTwelveHour:
                return new CommunitySortOrder.TopOrder(CommunitySortOrder.TimeFrame.LastTwelveHour);
            case TopDay:
                return new CommunitySortOrder.TopOrder(CommunitySortOrder.TimeFrame.Today);
            case TopWeek:
                return new CommunitySortOrder.TopOrder(CommunitySortOrder.TimeFrame.ThisWeek);
            case TopMonth:
                return new CommunitySortOrder.TopOrder(CommunitySortOrder.TimeFrame.ThisMonth);
            case TopThreeMonths:
                return new CommunitySortOrder.TopOrder(CommunitySortOrder.TimeFrame.LastThreeMonth);
            case TopSixMonths:
                return new CommunitySortOrder.TopOrder(CommunitySortOrder.TimeFrame.LastSixMonth);
            case TopNineMonths:
                return new CommunitySortOrder.TopOrder(CommunitySortOrder.TimeFrame.LastNineMonth);
            case TopYear:
                return new CommunitySortOrder.TopOrder(CommunitySortOrder.TimeFrame.ThisYear);
            case TopAll:
                return new CommunitySortOrder.TopOrder(CommunitySortOrder.TimeFrame.AllTime);
            case Controversial:
                return CommunitySortOrder.Controversial.INSTANCE;
            case Scaled:
                return CommunitySortOrder.Scaled.INSTANCE;
        }
        // Reached only for a SortType with no case above; null is returned.
        Errors.noWhenBranchMatched();
        return null;
    }
}
