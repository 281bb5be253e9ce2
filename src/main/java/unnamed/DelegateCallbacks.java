/*
 * Acts as both the window-insets listener and the menu callback for an AppCompatDelegateImpl, and
 * the mode field chooses between two menu behaviours. onApplyWindowInsets fits the action-mode
 * view's side margins to the incoming insets, reusing two Rect objects cached on the delegate, and
 * may pass on a top inset of zero. The two menu callbacks take one path when mode is 2 and a panel
 * path for any other value. The panel path maps a menu back to an entry in the delegate's
 * PanelState array.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.reflect.Method;

public final class DelegateCallbacks implements InsetsListener, MenuCallback, CallbackMarker {
    /**
     * When this is 2, the menu callbacks use the checkCloseActionMenu branch and forward sub-menu
     * opens without conditions; any other value takes the panel branches. onApplyWindowInsets does
     * not read it.
     */
    public final int mode;
    public final AppCompatDelegateImpl delegate;

    public DelegateCallbacks(AppCompatDelegateImpl appCompatDelegateImpl, int i) {
        this.mode = i;
        this.delegate = appCompatDelegateImpl;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // initialTop is kept so that, at the end, the insets are rebuilt only if i2 (the top inset
        // passed on) has changed.
        int initialTop = insets.getTop();
        int i2 = insets.getTop();
        AppCompatDelegateImpl appCompatDelegateImpl = delegate;
        View view4 = appCompatDelegateImpl.actionModeView;
        // Work is done only when an action-mode view exists and its layout params carry margins;
        // otherwise the insets pass through unchanged.
        if ((view4 != null) && (view4.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) appCompatDelegateImpl.actionModeView.getLayoutParams();
            // z2 records whether the margins changed and setLayoutParams is needed; it stays false
            // when the view is not shown.
            boolean z2 = false;
            if (appCompatDelegateImpl.actionModeView.isShown()) {
                // Both rects are created together on first use and reused afterwards, so a null
                // tempRect1 is taken to mean tempRect2 is null as well.
                if (appCompatDelegateImpl.tempRect1 == null) {
                    appCompatDelegateImpl.tempRect1 = new Rect();
                    appCompatDelegateImpl.tempRect2 = new Rect();
                }
                Rect rect = appCompatDelegateImpl.tempRect1;
                Rect rect2 = appCompatDelegateImpl.tempRect2;
                // rect holds the full system-window insets, and rect2 receives what the
                // computation below reports for subDecor.
                rect.set(insets.getLeft(), insets.getTop(), insets.getRight(), insets.getBottom());
                ColorScheme2 insets2 = insets.impl.getInsets(2);
                ViewGroup view5 = appCompatDelegateImpl.subDecor;
                int m2 = Build.VERSION.SDK_INT;
                z2 = true;
                // From API level 29 on, the work goes through
                // PathInterpolatorCompat.computeInsets; below that, the View method is found once
                // by reflection.
                if (m2 >= 29) {
                    PathInterpolatorCompat.computeInsets(rect, rect2, view5);
                } else {
                    // Older platforms: call the hidden View method through reflection
                    if (!FitSystemWindowsReflection.reflectionChecked) {
                        // The flag is set before the lookup, so a missing method is searched for
                        // only once; computeMethod then stays null and later calls skip the
                        // reflective call.
                        FitSystemWindowsReflection.reflectionChecked = true;
                        try {
                            Method declaredMethod = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
                            FitSystemWindowsReflection.computeMethod = declaredMethod;
                            if (!declaredMethod.isAccessible()) {
                                FitSystemWindowsReflection.computeMethod.setAccessible(true);
                            }
                        } catch (NoSuchMethodException unused) {
                        }
                    }
                    Method method = FitSystemWindowsReflection.computeMethod;
                    if (method != null) {
                        try {
                            // Any exception from the call is swallowed, and rect2 keeps its
                            // earlier contents, which are all zeros the first time.
                            method.invoke(view5, rect, rect2);
                        } catch (Exception unused2) {
                        }
                    }
                }
                int i3 = rect2.left;
                int i4 = rect2.right;
                int i5 = rect2.bottom;
                // Each side is the inset from getInsets(2) minus what rect2 reports, floored at
                // zero. For example, a left of 48 with rect2.left 48 gives 0, while 48 with 0
                // gives 48.
                ColorScheme2 insets3 = ColorScheme2.of(Math.max(0, insets2.left - i3), Math.max(0, insets2.top - rect2.top), Math.max(0, insets2.right - i4), Math.max(0, insets2.bottom - i5));
                int i6 = insets3.right;
                int leftMargin = insets3.left;
                // If both margins already match, z2 is reset so setLayoutParams is skipped;
                // otherwise the new margins are written into the same params object, which is
                // applied below.
                if (layoutParams.leftMargin == leftMargin && layoutParams.rightMargin == i6) {
                    z2 = false;
                } else {
                    layoutParams.leftMargin = leftMargin;
                    layoutParams.rightMargin = i6;
                }
                ActionBarContextView view3 = appCompatDelegateImpl.actionModeView;
                // These receive the system-window left less the new left margin, the top
                // unchanged, and the right less the new right margin, before k() is called. For
                // example, a left of 48 with a margin of 48 gives 0.
                view3.N = rect.left - leftMargin;
                view3.O = rect.top;
                view3.P = rect.right - i6;
                view3.k();
                // Unless the action mode overlays content, a positive top inset is consumed here:
                // i2 becomes 0, so the insets passed on have a top of 0.
                if (!appCompatDelegateImpl.overlayActionMode && rect.top > 0) {
                    i2 = 0;
                }
            }
            if (z2) {
                appCompatDelegateImpl.actionModeView.setLayoutParams(layoutParams);
            }
        }
        // replaceInsets is called only when the top was consumed; otherwise the original insets
        // object is handed to ViewCompat.onApplyWindowInsets.
        return ViewCompat.onApplyWindowInsets(view, initialTop != i2 ? insets.replaceInsets(insets.getLeft(), i2, insets.getRight(), insets.getBottom()) : insets);
    }

    @Override
    public void onCloseMenu(MenuBuilder menuBuilder, boolean z) {
        // Mode 2 hands the menu to the delegate's checkCloseActionMenu; every other mode closes
        // the panel that owns the menu.
        switch (this.mode) {
            case 2:
                AppCompatDelegateImpl appCompatDelegateImpl = delegate;
                appCompatDelegateImpl.checkCloseActionMenu(menuBuilder);
                return;
            default:
                MenuBuilder rootMenu = menuBuilder.getRootMenu();
                // z2 is true for a sub-menu, and in that case the panel search below uses the root
                // menu instead of the menu passed in.
                boolean z2 = rootMenu != menuBuilder;
                AppCompatDelegateImpl appCompatDelegateImpl2 = delegate;
                if (z2) {
                    menuBuilder = rootMenu;
                }
                PanelState[] panels = appCompatDelegateImpl2.panels;
                // A null panels array is treated as empty, so nothing is closed.
                int length = panels != null ? panels.length : 0;
                PanelState panel = null;
                // The first panel whose menu is this exact object is taken; menus are compared by
                // reference, not by equals.
                for (int i = 0; i < length; i++) {
                    PanelState candidate = panels[i];
                    if (candidate != null && candidate.menu == menuBuilder) {
                        panel = candidate;
                        break;
                    }
                }
                if (panel != null) {
                    // For a sub-menu, the delegate is told the panel closed with the root menu,
                    // and the panel is closed with true whatever z is; for a root menu, z is
                    // passed through.
                    if (z2) {
                        appCompatDelegateImpl2.callOnPanelClosed(panel.featureId, panel, rootMenu);
                        appCompatDelegateImpl2.closePanel(panel, true);
                        return;
                    }
                    appCompatDelegateImpl2.closePanel(panel, z);
                    return;
                }
                return;
        }
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menuBuilder) {
        Window.Callback callback;
        // Both modes return true. Mode 2 notifies the window callback whenever one exists. Other
        // modes notify it only for a root menu, and only when the delegate has an action bar and
        // is not destroyed.
        switch (this.mode) {
            case 2:
                AppCompatDelegateImpl appCompatDelegateImpl = delegate;
                Window.Callback callback2 = appCompatDelegateImpl.window.getCallback();
                if (callback2 != null) {
                    callback2.onMenuOpened(108, menuBuilder);
                }
                return true;
            default:
                if (menuBuilder == menuBuilder.getRootMenu()) {
                    AppCompatDelegateImpl appCompatDelegateImpl2 = delegate;
                    if (appCompatDelegateImpl2.hasActionBar && (callback = appCompatDelegateImpl2.window.getCallback()) != null && !appCompatDelegateImpl2.destroyed) {
                        callback.onMenuOpened(108, menuBuilder);
                    }
                }
                return true;
        }
    }
}
