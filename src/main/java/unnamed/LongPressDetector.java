/*
 * On a long press, marks the owning FloatingButtonsController as shown, stores the press position
 * in raw screen coordinates and performs haptic feedback on statButton.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class LongPressDetector extends GestureDetector.SimpleOnGestureListener {
  public final FloatingButtonsController owner;

  public LongPressDetector(FloatingButtonsController owner) {
    super();
    this.owner = owner;
  }

  @Override
  public final void onLongPress(final MotionEvent e) {

    super.onLongPress(e);
    FloatingButtonsController controller = this.owner;
    controller.isShown = true;
    // The int cast drops the fractional part of each raw coordinate.
    controller.lastX = (int) e.getRawX();
    controller.lastY = (int) e.getRawY();
    View statButton = controller.statButton;
    // statButton must be set before any long press arrives; otherwise Checks.throwUninitialized
    // runs.
    if (statButton == null) {
      Checks.throwUninitialized("statButton");
      throw null;
    }

    statButton.performHapticFeedback(0);
  }
}
