/*
 * Lifecycle callback that watches for one fragment. When j reports that fragment, the callback
 * removes its own holder from the fragment manager's callback list, then hands the reported view
 * and the stored FrameLayout to FragmentViewUtils.removeView. Reports for other fragments are
 * ignored.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks;

import java.util.concurrent.CopyOnWriteArrayList;

public final class FragmentViewCleanupCallback extends FragmentLifecycleCallbacks {
   public final Fragment fragment;
   public final FrameLayout layout;

   public FragmentViewCleanupCallback(FragmentViewUtils utils, Fragment fragment, FrameLayout layout) {
      super();
      this.fragment = fragment;
      this.layout = layout;
   }

   // Once the tracked fragment is reported, this callback unregisters itself and passes the view on.
   @Override
   public final void j(FragmentManager fragmentManager, Fragment reportedFragment, View view) {
      if (reportedFragment == this.fragment) {
         LifecycleCallbacksDispatcher dispatcher = fragmentManager.p;
         dispatcher.getClass();
         // The list stays locked during the scan, so the index that was found is still the index
         // that gets removed.
         synchronized((CopyOnWriteArrayList)dispatcher.callbacks) {
            CopyOnWriteArrayList callbacks = (CopyOnWriteArrayList)dispatcher.callbacks;
            int size = callbacks.size();

            // size is read before the loop and the loop stops right after the one removal, so
            // shifted indices never cause a skipped entry or an out-of-range read.
            for (int i = 0; i < size; i++) {
               if (((FragmentLifecycleHolder)((CopyOnWriteArrayList)dispatcher.callbacks).get(i)).callback == this) {
                  ((CopyOnWriteArrayList)dispatcher.callbacks).remove(i);
                  break;
               }
            }
         }

         // Runs after unregistering and outside the lock, so the view is passed on even if no
         // matching holder was found.
         FragmentViewUtils.removeView(view, this.layout);
      }
   }
}
