/*
 * When a spinner's dropdown popup is dismissed, removes the layout listener from the host view's
 * tree observer, so later layout passes no longer reach it.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

public final class PopupLayoutListener implements PopupWindow.OnDismissListener {

    public final SpinnerDropdown popup;

    public final LayoutListener layoutListener;

    public PopupLayoutListener(SpinnerDropdown popup, LayoutListener layoutListener) {
        this.popup = popup;
        this.layoutListener = layoutListener;
    }

    @Override
    public final void onDismiss() {
        ViewTreeObserver viewTreeObserverFrom = this.popup.hostView.getViewTreeObserver();
        if (viewTreeObserverFrom != null) {
            viewTreeObserverFrom.removeGlobalOnLayoutListener(this.layoutListener);
        }
    }
}
