/*
 * Abstract holder of public mutable view state with no methods; code with access reads and writes
 * its fields directly.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;

public abstract class ThemedViewState {
    public boolean enabled;
    public DelegatingAdapter listener;
    public ColorDrawable backgroundDrawable;
    public ColorScheme2 colorScheme;
    public int width;
    public int height;
}
