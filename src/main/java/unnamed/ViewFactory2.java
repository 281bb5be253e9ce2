/*
 * Extends ViewProvider with a check on a view type and number and a factory that makes a
 * FrameRenderer from a Context.
 */
package unnamed;

import android.content.Context;

public interface ViewFactory2 extends ViewProvider {
    boolean canHandle(int viewType, int number);
    FrameRenderer createProvider(Context context, boolean usePortrait);
}
