/*
 * An accessibility delegate over an AccessibilityHost that adds no extra data to node info.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityDelegate extends AccessibilityDelegateBase{

    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int accessibilityId, AccessibilityNodeInfo node, String key, Bundle arguments) {
        // Only calls getClass() on host, which throws NullPointerException when host is null.
        host.getClass();
    }

    public AccessibilityDelegate(AccessibilityHost source) {
        super(source);
    }
}
