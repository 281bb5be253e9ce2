/*
 * Binding root that reports its CoordinatorLayout as the root View.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorRoot implements ViewBinding {
  public final CoordinatorLayout coordinator;

  public CoordinatorRoot(CoordinatorLayout coordinator) {
    this.coordinator = coordinator;
  }

  @Override public View getRoot() {
    return coordinator;
  }
}
