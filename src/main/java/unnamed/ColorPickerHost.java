/*
 * Lets a caller reach a host's root view and its color picker.
 */
package unnamed;

import android.view.View;

public interface ColorPickerHost {
   View getRootView2();

   ColorPicker getColorPicker();
}
