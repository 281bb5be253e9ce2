/*
 * Refreshes a TextView on a later turn of its message loop. invalidate cancels any pending post of
 * this object and posts it again, so a burst of calls collapses into one run. With flag 0 or 1,
 * run sets the view's current text again; any other flag requests a layout pass instead.
 */
package unnamed;

import android.widget.TextView;

public final class TextViewRefresher implements Runnable, Invalidatable {
   public final int $flag;
   public final TextView textView;

   /**
    * The one-argument form uses flag 1 and rejects a null view; the two-argument form stores both
    * values as given.
    */
   public TextViewRefresher(TextView textView) {
      this.$flag = 1;
      textView.getClass();
      this.textView = textView;
   }

   public TextViewRefresher(TextView textView, int flag) {
      this.$flag = flag;
      this.textView = textView;
   }

   @Override
   public void invalidate() {
      switch(this.$flag) {
         case 0:
            this.textView.removeCallbacks((Runnable)this);
            this.textView.post((Runnable)this);
            break;
         case 1:
            this.textView.removeCallbacks((Runnable)this);
            this.textView.post((Runnable)this);
            break;
         default:
            this.textView.removeCallbacks((Runnable)this);
            this.textView.post((Runnable)this);
      }
   }

   @Override
   public void run() {
      switch(this.$flag) {
         case 0:
            this.textView.setText(this.textView.getText());
            break;
         case 1:
            this.textView.setText(this.textView.getText());
            break;
         default:
            this.textView.requestLayout();
      }
   }
}
