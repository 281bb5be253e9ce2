/*
 * Lets a Toolbar act as an action bar by sending calls through a ToolbarWrapper, which holds the
 * display option bits, the title and whether a title was set explicitly. Title and display-option
 * setters change the wrapper, and menu work goes through a menu that ensureMenu wires up lazily.
 * One DispatchRunnable posted on the toolbar handles menu invalidation until onDestroy removes it,
 * and the wrapper shares the window callback given at construction.
 */
package unnamed;

import android.content.Context;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class ToolbarActionBar extends SetUtils {
    public final ToolbarWrapper toolbarWrapper;
    public final Window.Callback windowCallback;
    public boolean isMenuVisible;
    public boolean isMenuPrepared;
    public boolean isLoaded;
    public final ArrayList menuListeners;
    public final DispatchRunnable hideOverflowRunnable;
    public final MenuCallbackAdapter menuCallback;

    public ToolbarActionBar(
            Toolbar toolbar, CharSequence title, AppWindowCallback callback) {
        MenuCallbackAdapter menuCallbackAdapter = new MenuCallbackAdapter(this);
        this.menuListeners = new ArrayList();
        this.hideOverflowRunnable = new DispatchRunnable(22, this);
        ToolbarWrapper wrapper =
                new ToolbarWrapper(toolbar, false);
        this.toolbarWrapper = wrapper;
        // getClass() throws NullPointerException when callback is null, so construction fails
        // before the callback is stored.
        callback.getClass();
        this.windowCallback = callback;
        wrapper.windowCallback = callback;
        toolbar.setOnMenuItemClickListener(menuCallbackAdapter);
        // The constructor's title is used only if no title has been marked as set, and it is shown
        // on the toolbar only while display option bit 8 is on; setWindowTitle follows the same
        // rule.
        if (!wrapper.titleSet) {
            wrapper.title = title;
            if ((wrapper.displayOptions & 8) != 0) {
                toolbar.setTitle(title);
                if (wrapper.titleSet) {
                    ViewCompat.setAccessibilityPaneTitle(toolbar.getRootView(), title);
                }
            }
        }
        // This adapter is a separate instance from the one registered as the menu item click
        // listener.
        this.menuCallback = new MenuCallbackAdapter(this);
    }

    @Override
    public final int getDisplayOptions() {
        return this.toolbarWrapper.displayOptions;
    }

    @Override
    public final Context getContext() {
        return this.toolbarWrapper.toolbar.getContext();
    }

    /**
     * Removing the runnable before posting it again keeps at most one copy queued, so several
     * invalidations before the next animation frame run it once; the method always returns true.
     */
    @Override
    public final boolean invalidateOptionsMenu() {
        ToolbarWrapper wrapper = this.toolbarWrapper;
        View view = wrapper.toolbar;
        DispatchRunnable dispatchRunnable = this.hideOverflowRunnable;
        view.removeCallbacks(dispatchRunnable);
        View view2 = wrapper.toolbar;
        WeakHashMap weakHashMap = ViewCompat.viewAnimatorMap;
        view2.postOnAnimation(dispatchRunnable);
        return true;
    }

    @Override
    public final void onStop() {
    }

    /**
     * Drops any pending runnable so it cannot run after the bar is destroyed.
     */
    @Override
    public final void onDestroy() {
        this.toolbarWrapper.toolbar.removeCallbacks(this.hideOverflowRunnable);
    }

    /**
     * Returns false when ensureMenu gives no menu; otherwise qwerty mode is on unless the device
     * keyboard type is 1 (KeyCharacterMap.NUMERIC), and the menu resolves the shortcut.
     */
    @Override
    public final boolean onKeyShortcut(int i, KeyEvent keyEvent) {
        Menu ensureMenu = ensureMenu();
        if (ensureMenu == null) {
            return false;
        }
        ensureMenu.setQwertyMode(
                KeyCharacterMap.load(keyEvent.getDeviceId()).getKeyboardType() != 1);
        return ensureMenu.performShortcut(i, keyEvent, 0);
    }

    /**
     * Action 1 is KeyEvent.ACTION_UP, so the menu opens when the key is released; every action,
     * key down included, is reported as handled.
     */
    @Override
    public final boolean onMenuKeyEvent(KeyEvent keyEvent) {
        if (keyEvent.getAction() == 1) {
            openOptionsMenu();
        }
        return true;
    }

    @Override
    public final boolean openOptionsMenu() {
        return this.toolbarWrapper.toolbar.x();
    }

    @Override
    public final void setHomeButtonEnabled(boolean z) {
    }

    @Override
    public final void setDisplayHomeAsUpEnabled(boolean z) {
        ToolbarWrapper wrapper = this.toolbarWrapper;
        // Masking with -5 clears bit 4 and the OR sets it again only when z is true.
        wrapper.setDisplayOptions((wrapper.displayOptions & -5) | (z ? 4 : 0));
    }

    /**
     * Sets bit 2 of the display options and leaves the other bits as they are.
     */
    @Override
    public final void setDisplayShowHome() {
        ToolbarWrapper wrapper = this.toolbarWrapper;
        wrapper.setDisplayOptions((wrapper.displayOptions & -3) | 2);
    }

    @Override
    public final void setShowHideAnimationEnabled(boolean z) {
    }

    @Override
    public final void setSubtitle(CharSequence charSequence) {
        this.toolbarWrapper.setSubtitle(charSequence);
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        ToolbarWrapper wrapper = this.toolbarWrapper;
        // Marking the title as set turns later setWindowTitle calls into no-ops.
        wrapper.titleSet = true;
        Toolbar toolbar = wrapper.toolbar;
        wrapper.title = charSequence;
        if ((wrapper.displayOptions & 8) != 0) {
            toolbar.setTitle(charSequence);
            if (wrapper.titleSet) {
                ViewCompat.setAccessibilityPaneTitle(toolbar.getRootView(), charSequence);
            }
        }
    }

    @Override
    public final void setWindowTitle(CharSequence charSequence) {
        ToolbarWrapper wrapper = this.toolbarWrapper;
        if (!wrapper.titleSet) {
            Toolbar toolbar = wrapper.toolbar;
            wrapper.title = charSequence;
            if ((wrapper.displayOptions & 8) != 0) {
                toolbar.setTitle(charSequence);
                if (wrapper.titleSet) {
                    ViewCompat.setAccessibilityPaneTitle(toolbar.getRootView(), charSequence);
                }
            }
        }
    }

    /**
     * Returns false when the toolbar has no action menu view or that view has no presenter;
     * otherwise returns the presenter's c() result.
     */
    @Override
    public final boolean closeOptionsMenu() {
        androidx.appcompat.widget.b presenter;
        ActionMenuView actionMenuView = this.toolbarWrapper.toolbar.a;
        return (actionMenuView == null
                || (presenter = actionMenuView.M) == null
                || !presenter.c()) ? false : true;
    }

    /**
     * Returns true only when the toolbar's presenter has a current expanded item, which is
     * collapsed first; otherwise returns false.
     */
    @Override
    public final boolean collapseActionView() {
        ToolbarMenuItem menuItem;
        ExpandedMenuPresenter presenter = this.toolbarWrapper.toolbar.i0;
        if (presenter != null && (menuItem = presenter.currentExpandedItem) != null) {
            if (presenter == null) {
                menuItem = null;
            }
            if (menuItem != null) {
                menuItem.collapseActionView();
            }
            return true;
        }
        return false;
    }

    /**
     * Does nothing when visibility is unchanged; otherwise records the new value before looking at
     * the listeners.
     */
    @Override
    public final void dispatchMenuVisibilityChanged(boolean z) {
        if (z == this.isMenuVisible) {
            return;
        }
        this.isMenuVisible = z;
        ArrayList arrayList = this.menuListeners;
        if (arrayList.size() <= 0) {
            return;
        }
        arrayList.get(0).getClass();
        Errors.classCast();
    }

    /**
     * On the first call, puts a new FrameProcessorWrapper and MenuCallbackAdapter into the
     * toolbar's j0 and k0 fields and, if the action menu view exists, into its N and O fields.
     * isMenuPrepared then stops later calls from wiring them again, so an action menu view created
     * afterwards does not get them from here.
     */
    public final Menu ensureMenu() {
        boolean z = this.isMenuPrepared;
        ToolbarWrapper wrapper = this.toolbarWrapper;
        if (!z) {
            FrameProcessorWrapper frameProcessorWrapper = new FrameProcessorWrapper(this, 11, false);
            MenuCallbackAdapter menuCallbackAdapter = new MenuCallbackAdapter(this);
            Toolbar toolbar = wrapper.toolbar;
            toolbar.j0 = frameProcessorWrapper;
            toolbar.k0 = menuCallbackAdapter;
            ActionMenuView actionMenuView = toolbar.a;
            if (actionMenuView != null) {
                actionMenuView.N = frameProcessorWrapper;
                actionMenuView.O = menuCallbackAdapter;
            }
            this.isMenuPrepared = true;
        }
        return wrapper.toolbar.getMenu();
    }
}
