/*
 * Keeps an accessory view's accessibility importance in step with the touch exploration state.
 * This applies only when the owner's edit text exists and its input type is 0.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final AccessibilityOwner owner;

    public TouchExplorationListener(AccessibilityOwner accessibilityOwner) {
        this.owner = accessibilityOwner;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean z) {
        AccessibilityOwner accessibilityOwner = this.owner;
        TextView textView = accessibilityOwner.editText;
        if (textView != null && textView.getInputType() == 0) {
            int i = 1;
            // 1 and 2 are View.IMPORTANT_FOR_ACCESSIBILITY_YES and NO, so the accessory view is
            // hidden from accessibility services while touch exploration is on.
            if (z) {
                i = 2;
            }
            accessibilityOwner.accessoryView.setImportantForAccessibility(i);
        }
    }
}
