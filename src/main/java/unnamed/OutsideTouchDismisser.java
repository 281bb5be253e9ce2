/*
 * Passes touches that land outside a dialog's content area to the dialog's own touch handling and
 * leaves touches inside alone. The content rectangle is the content view's bounds shifted by the
 * left and top insets taken at construction. Outside touches become an outside action on newer
 * platforms, or a down event beyond the window touch slop on older ones.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchDismisser implements View.OnTouchListener {
    public final Dialog dialog;
    public final int insetLeft;
    public final int insetTop;
    public final int touchSlop;

    public OutsideTouchDismisser(Dialog dialog, Rect insets) {
        this.dialog = dialog;
        this.insetLeft = insets.left;
        this.insetTop = insets.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        View content = view.findViewById(android.R.id.content);
        int insetLeft = this.insetLeft;
        int left = content.getLeft() + insetLeft;
        int right = content.getWidth() + left;
        int insetTop = this.insetTop;
        int top = content.getTop() + insetTop;
        int bottom = content.getHeight() + top;
        // Returning false for touches inside the shifted bounds leaves them to normal view
        // dispatch.
        if (new RectF(left, top, right, bottom).contains(event.getX(), event.getY())) {
            return false;
        }
        // A copy is edited so that the original event keeps its action and position.
        MotionEvent outsideEvent = MotionEvent.obtain(event);
        // Only the release action (ACTION_UP) becomes ACTION_OUTSIDE; from API 28 on, other
        // actions keep their own action.
        if (event.getAction() == 1) {
            outsideEvent.setAction(4);
        }
        // Older platforms need a down event placed just beyond the touch slop.
        if (Build.VERSION.SDK_INT < 28) {
            outsideEvent.setAction(0);
            // With a slop of 16 pixels the copy is placed at (-17, -17), one pixel past the slop
            // on both axes.
            float outside = -touchSlop - 1;
            outsideEvent.setLocation(outside, outside);
        }
        view.performClick();
        return dialog.onTouchEvent(outsideEvent);
    }
}
