/*
 * Factory creating an EventSink per context and dark flag, with a size check.
 */
package unnamed;

import android.content.Context;

public interface ThemeAwareFactory extends ComponentFactory {

  EventSink createDrawable(Context context, boolean isDark);

  boolean supportsSize(int width, int height);

}
