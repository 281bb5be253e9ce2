package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Runs shortly after a bottom menu was added to its parent: slides the sheet up (fully, or to its
 * peek height when expandFully is false) and from then on dims the overlay as the sheet rises.
 * Once the sheet is hidden (by a row, the overlay, back or a drag) the menu's views leave the
 * parent, and its inset observer and back callback are dropped.
 */
public final class SheetShowTask extends BottomSheetBehavior.BottomSheetCallback implements Runnable {
    public final ViewGroup parent;
    public final BottomSheetBehavior<?> behavior;
    public final boolean expandFully;
    public final BottomMenu menu;
    public final View root;
    public final HostActivity activity;
    public final View overlay;

    public SheetShowTask(ViewGroup parent, BottomSheetBehavior<?> behavior, boolean expandFully, BottomMenu menu, View root, HostActivity activity, View overlay) {
        this.parent = parent;
        this.behavior = behavior;
        this.expandFully = expandFully;
        this.menu = menu;
        this.root = root;
        this.activity = activity;
        this.overlay = overlay;
    }

    @Override
    public void run() {
        behavior.addBottomSheetCallback(this);
        behavior.setState(expandFully ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            behavior.removeBottomSheetCallback(this);
            parent.removeView(root);
            activity.getObservers().remove(menu.scrollHandler);
            menu.lazyState.remove();
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        // slideOffset runs from -1 (hidden) to 0 (peek height) and on to 1 (expanded).
        overlay.setAlpha(Math.max(0f, Math.min(1f, 1f + slideOffset)));
    }
}
