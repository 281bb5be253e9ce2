/*
 * Menu list that turns hover movement into enter and exit callbacks for the entry under the
 * pointer, and turns the horizontal arrow keys into opening a submenu or closing the menu. Both
 * paths unwrap a HeaderViewListAdapter to reach the MenuAdapter and its menu. The hoveredItem
 * field persists between hover events, so each callback fires only when the entry under the
 * pointer changes.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

public final class CascadeMenuListView extends ContentView {
	public final int submenuOpenKey;
	public final int submenuCloseKey;
	public MenuHoverListener hoverListener;
	public MenuEntry hoveredItem;

	public CascadeMenuListView(Context context, boolean flag) {
		super(context, flag);
		// Left (21) and right (22) keys swap roles in right-to-left layouts.
		if (1 == context.getResources().getConfiguration().getLayoutDirection()) {
			submenuOpenKey = 21;
			submenuCloseKey = 22;
		} else {
			submenuOpenKey = 22;
			submenuCloseKey = 21;
		}
	}

	@Override
	public final boolean onHoverEvent(MotionEvent motionEvent) {
		int headersCount;
		if (hoverListener != null) {
			MenuAdapter adapter;
			ListAdapter listAdapter = getAdapter();
			if (listAdapter instanceof HeaderViewListAdapter) {
				HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter) listAdapter;
				headersCount = headerAdapter.getHeadersCount();
				adapter = (MenuAdapter) headerAdapter.getWrappedAdapter();
			} else {
				adapter = (MenuAdapter) listAdapter;
				headersCount = 0;
			}
			MenuEntry item = null;
			// Action 10 is ACTION_HOVER_EXIT. It leaves item null, so the previously hovered entry
			// gets its exit callback.
			if (motionEvent.getAction() != 10) {
				int pointToPosition = pointToPosition((int) motionEvent.getX(), (int) motionEvent.getY());
				if (pointToPosition != -1) {
					// Header rows are subtracted to get the adapter index. For example, pointer
					// row 3 with one header gives index 2. Positions on a header or past the end
					// give no item.
					int i = pointToPosition - headersCount;
					if (i >= 0 && i < adapter.getCount()) {
						item = adapter.getItem(i);
					}
				}
			}
			MenuEntry previousItem = hoveredItem;
			if (previousItem != item) {
				MenuBuilder menuBuilder = adapter.menu;
				// The exit for the old entry is sent before the enter for the new one, and the
				// field is updated in between.
				if (previousItem != null) {
					hoverListener.onItemHoverExit(menuBuilder, previousItem);
				}
				hoveredItem = item;
				if (item != null) {
					hoverListener.onItemHoverEnter(menuBuilder, item);
				}
			}
		}
		return super.onHoverEvent(motionEvent);
	}

	@Override
	public final boolean onKeyDown(int i, KeyEvent keyEvent) {
		ListMenuItemView listMenuItemView = (ListMenuItemView) getSelectedView();
		// The open key is consumed even when the entry is disabled or has no submenu; a click is
		// performed only when both checks pass.
		if (listMenuItemView != null && i == submenuOpenKey) {
			if (listMenuItemView.isEnabled() && listMenuItemView.getItemData().hasSubMenu()) {
				performItemClick(listMenuItemView, getSelectedItemPosition(), getSelectedItemId());
			}
			return true;
		} else if (listMenuItemView != null && i == submenuCloseKey) {
			// Clearing the selection first leaves no selected row before the menu is closed.
			setSelection(-1);
			MenuAdapter adapter;
			ListAdapter listAdapter = getAdapter();
			if (listAdapter instanceof HeaderViewListAdapter) {
				adapter = (MenuAdapter) ((HeaderViewListAdapter) listAdapter).getWrappedAdapter();
			} else {
				adapter = (MenuAdapter) listAdapter;
			}
			adapter.menu.close(false);
			return true;
		} else {
			return super.onKeyDown(i, keyEvent);
		}
	}

	public void setHoverListener(MenuHoverListener listener) {
		hoverListener = listener;
	}
}
