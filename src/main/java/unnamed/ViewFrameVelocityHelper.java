/*
 * Stateless static wrapper; callers get no signal whether the velocity was actually applied,
 * because the error is swallowed.
 */
package unnamed;

import android.view.View;

/**
 * Calls {@link android.view.View#setFrameContentVelocity(float)}, ignoring linkage failures.
 */
public abstract class ViewFrameVelocityHelper {
  public static void setFrameVelocity(View view, float velocity) {
    try {
      view.setFrameContentVelocity(velocity);
    } catch (LinkageError ignored) {
    }
  }
}
