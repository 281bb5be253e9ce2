/*
 * Reacts to an AutoCompleteTextView dropdown closing: it marks the owner's popup state dirty,
 * records the dismissal time from the uptime clock and unchecks the owner.
 */
package unnamed;

import android.os.SystemClock;
import android.widget.AutoCompleteTextView;

public final class DropdownDismissListener implements AutoCompleteTextView.OnDismissListener {

    public final AccessibilityOwner owner;

    public DropdownDismissListener(AccessibilityOwner accessibilityOwner) {
        this.owner = accessibilityOwner;
    }

    @Override
    public final void onDismiss() {
        AccessibilityOwner accessibilityOwner = this.owner;
        accessibilityOwner.popupDirty = true;
        accessibilityOwner.popupActivatedAt = SystemClock.uptimeMillis();
        accessibilityOwner.setChecked(false);
    }
}
