/*
 * Passes the window layout component and consumer bridge straight to BaseWindowLayoutAdapter and
 * adds nothing of its own.
 */
package unnamed;

import androidx.window.extensions.layout.WindowLayoutComponent;

public final class WindowLayoutComponentAdapter extends BaseWindowLayoutAdapter {
    public WindowLayoutComponentAdapter(WindowLayoutComponent windowLayoutComponent, ConsumerBridge consumerBridge) {
        super(windowLayoutComponent, consumerBridge);
    }
}
