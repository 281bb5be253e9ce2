/*
 * On a long press, marks the owning touch helper as long-pressed, stores the press point in raw
 * screen coordinates and plays long-press haptic feedback on its stat button.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class LongPressListener extends GestureDetector.SimpleOnGestureListener {
    public final StatButtonTouchHelper owner;

    public LongPressListener(StatButtonTouchHelper touchHelper) {
        this.owner = touchHelper;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        super.onLongPress(e);
        StatButtonTouchHelper touchHelper = this.owner;
        touchHelper.isLongPressed = true;
        touchHelper.pressX = (int) e.getRawX();
        this.owner.pressY = (int) e.getRawY();
        View view = this.owner.statButton;
        // statButton must be set before any long press; otherwise an uninitialized-property error
        // is thrown after the flag and coordinates are already stored.
        if (view == null) {
            Checks.throwUninitialized("statButton");
            throw null;
        }
        view.performHapticFeedback(0);
    }
}
