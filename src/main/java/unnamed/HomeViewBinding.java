/*
 * View binding that holds a ConstraintLayout root and a ViewPager2; both references are fixed at
 * construction, and getRoot returns the stored root.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

public final class HomeViewBinding implements ViewBinding {
   
   public final ConstraintLayout rootView;
   public final ViewPager2 viewPager;

   public HomeViewBinding(ConstraintLayout rootView, ViewPager2 viewPager) {
      this.rootView = rootView;
      this.viewPager = viewPager;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
