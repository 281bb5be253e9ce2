/*
 * Rebuilds one layout entry of a MultiColumnSpan and reschedules the attached text view's update
 * task. Only when the span has an updateCallback does run remove the entry at position, rebuild it
 * with count and callback, and repost the task. Removing pending callbacks first leaves at most
 * one queued copy.
 */
package unnamed;

import android.widget.TextView;

public final class RemoveAndPostRunnable implements Runnable {
   public final int position;
   public final int count;
   public final MultiColumnSpan view;
   public final LayoutCallback callback;

   public RemoveAndPostRunnable(MultiColumnSpan view, int position, int count, LayoutCallback callback) {
      this.view = view;
      this.position = position;
      this.count = count;
      this.callback = callback;
   }

   @Override
   public final void run() {
      ErrorTypeDescriptor updater = this.view.updateCallback;
      if(updater != null) {
         this.view.layouts.remove(this.position);
         this.view.buildLayout(this.position, this.count, this.callback);
         TextView textView = (TextView) updater.textView;
         Runnable task = (TextViewTask) updater.task;
         textView.removeCallbacks(task);
         textView.post(task);
      }

   }
}
