/*
 * LinearLayoutManager for a ViewPager2. It sizes the extra layout space from the pager's offscreen
 * page limit, reports each page's position to accessibility along the pager's orientation, and
 * refuses child requests to scroll a rectangle into view.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerLayoutManager extends LinearLayoutManager {
    public final ViewPager2 pager;

    @Override
    public final void calculateExtraLayoutSpace(RecyclerState state, int[] extraLayoutSpace) {
        ViewPager2 viewPager2 = this.pager;
        int offscreenPageLimit = viewPager2.getOffscreenPageLimit();
        // -1 is ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT, which keeps the standard extra space.
        if (offscreenPageLimit == -1) {
            super.calculateExtraLayoutSpace(state, extraLayoutSpace);
            return;
        }
        // The same space is added before and after the visible page; a page size of 1080 with a
        // limit of 2 gives 2160 on each side.
        int pageSize = viewPager2.getPageSize() * offscreenPageLimit;
        extraLayoutSpace[0] = pageSize;
        extraLayoutSpace[1] = pageSize;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(ViewRecycler recycler, RecyclerState state, NodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(recycler, state, info);
        this.pager.M.getClass();
    }

    @Override
    public final void onInitializeAccessibilityNodeInfoForItem(ViewRecycler recycler, RecyclerState state, View host, NodeInfo info) {
        ViewPager2 viewPager2 = (ViewPager2) this.pager.M.d;
        int rowIndex;
        // Orientation 1 is vertical, so the position becomes the row index and the column stays 0;
        // a horizontal pager does the reverse.
        if (viewPager2.getOrientation() == 1) {
            viewPager2.z.getClass();
            rowIndex = LayoutHelper.getPosition(host);
        } else {
            rowIndex = 0;
        }
        int columnIndex;
        if (viewPager2.getOrientation() == 0) {
            viewPager2.z.getClass();
            columnIndex = LayoutHelper.getPosition(host);
        } else {
            columnIndex = 0;
        }
        // Each page spans exactly one row and one column.
        info.setItemInfo(ItemInfo.create(false, rowIndex, 1, columnIndex, 1));
    }

    @Override
    public final boolean performAccessibilityAction(ViewRecycler recycler, RecyclerState state, int action, Bundle args) {
        this.pager.M.getClass();
        return super.performAccessibilityAction(recycler, state, action, args);
    }

    @Override
    public final boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        // Always false, so the pager does not scroll when a child asks for a rectangle to be
        // shown.
        return false;
    }

    public ViewPagerLayoutManager(ViewPager2 viewPager2) {
        super();
        this.pager = viewPager2;
    }
}
