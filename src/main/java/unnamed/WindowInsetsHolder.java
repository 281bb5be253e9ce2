/*
 * Passes the compat and the platform window insets straight to the WindowInsetsHolderBase
 * constructor.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;

import android.view.WindowInsets;

public class WindowInsetsHolder extends WindowInsetsHolderBase {

    public WindowInsetsHolder(WindowInsetsCompat platformInsets, WindowInsets windowInserts) {
        super(platformInsets, windowInserts);
    }
}
