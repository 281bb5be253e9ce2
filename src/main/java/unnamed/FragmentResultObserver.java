/*
 * Delivers a stored Bundle to a result callback when a lifecycle starts, and unregisters itself on
 * destroy, using requestKey against the fragment manager's m map and n collection.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import java.util.Map;

public final class FragmentResultObserver implements LifecycleObserver {
  public final androidx.fragment.app.FragmentManager fragmentManager;
  public final String requestKey;
  public final FragmentResultCallback resultListener;
  public final ObservableLifecycle lifecycle;

  public FragmentResultObserver(
      androidx.fragment.app.FragmentManager fragmentManager,
      String requestKey,
      FragmentResultCallback resultListener,
      ObservableLifecycle lifecycle) {
    this.fragmentManager = fragmentManager;
    this.requestKey = requestKey;
    this.resultListener = resultListener;
    this.lifecycle = lifecycle;
  }

  @Override
  public final void onStateChanged(
      LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
    androidx.fragment.app.FragmentManager fragmentManager =
        this.fragmentManager;
    Map map = fragmentManager.m;
    boolean isStart = event == Lifecycle.Event.ON_START;
    String key = this.requestKey;
    FragmentResultCallback listener = this.resultListener;
    Bundle bundle;
    // Only an ON_START event with a Bundle stored under the key reaches the callback; removing it
    // afterwards means the same Bundle is delivered once.
    if (isStart && (bundle = (Bundle) map.get(key)) != null) {
      listener.onFragmentResult(key, bundle);
      map.remove(key);
    }
    Lifecycle.Event eventDestroy = Lifecycle.Event.ON_DESTROY;
    // On destroy the observer detaches, so no later events arrive, and requestKey is dropped from
    // n.
    if (event == eventDestroy) {
      this.lifecycle.removeObserver(this);
      fragmentManager.n.remove(key);
    }
  }
}
