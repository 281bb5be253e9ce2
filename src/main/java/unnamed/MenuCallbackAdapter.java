/*
 * Passes menu events from a toolbar action bar to its window callback. Item clicks are forwarded
 * as selections on feature 0. When a menu closes, the callback is told the panel closed if the
 * overflow is still showing, and otherwise told the menu opened if it agrees to prepare the panel.
 */
package unnamed;

import android.view.MenuItem;
import android.view.Window;

public final class MenuCallbackAdapter implements MenuItemClickHandler, MenuCallback {
    public final ToolbarActionBar host;

    public MenuCallbackAdapter(ToolbarActionBar host) {
        this.host = host;
    }

    @Override
    public boolean onMenuItemSelectedInternal(MenuBuilder menuBuilder, MenuItem menuItem) {
        // Returning false leaves internal item selection unhandled here.
        return false;
    }

    // 108 is the window feature id of the support action bar.
    @Override
    public void onMenuClosedInternal(MenuBuilder menuBuilder) {
        ToolbarActionBar host = this.host;
        boolean overflowShowing = host.decorToolbar.toolbar.isOverflowMenuShowing();
        Window.Callback callback = host.windowCallback;
        if (overflowShowing) {
            callback.onPanelClosed(108, menuBuilder);
        } else if (callback.onPreparePanel(0, null, menuBuilder)) {
            callback.onMenuOpened(108, menuBuilder);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Feature 0 is Window.FEATURE_OPTIONS_PANEL; the callback's return value says whether the
        // click was consumed.
        return this.host.windowCallback.onMenuItemSelected(0, menuItem);
    }
}
