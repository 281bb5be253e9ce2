/*
 * Captures a MaterialButton and a Drawable so that setting the icon can run later as a Runnable;
 * run copies the three fields into locals and calls setIcon with the stored drawable whatever kind
 * holds.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.google.android.material.button.MaterialButton;

public final class IconSetter implements Runnable {
    /**
     * Selects the switch branch in run; 0 and every other value reach the same setIcon call.
     */
    public final int kind;
    public final MaterialButton button;
    public final Drawable drawable;

   public IconSetter(MaterialButton button, Drawable drawable, int kind) {
      this.kind = kind;
      this.button = button;
      this.drawable = drawable;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      Drawable drawable = this.drawable;
      MaterialButton button = this.button;
      switch(kind) {
         case 0: {
            button.setIcon(drawable);
            return;
         }
         default: {
            button.setIcon(drawable);
            return;
         }
      }
   }
}
