/*
 * When the popup window is dismissed, calls update(null) on the held StateHolder.
 */
package unnamed;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final StateHolder handler;

    public PopupDismissListener(StateHolder handler) {
        this.handler = handler;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public void onDismiss() {
        this.handler.update(null);
    }
}
