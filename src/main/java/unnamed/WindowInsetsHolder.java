package unnamed;

import android.view.WindowInsets;

/**
 * Adds nothing to its base; both insets objects go straight to it.
 */
public class WindowInsetsHolder extends WindowInsetsHolderBase {

    public WindowInsetsHolder(InsetsCompat platformInsets, WindowInsets windowInserts) {
        super(platformInsets, windowInserts);
    }
}
