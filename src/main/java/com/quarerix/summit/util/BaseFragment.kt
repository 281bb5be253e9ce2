package com.quarerix.summit.util

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.quarerix.summit.main.MainActivity

/**
 * Base of the app's screens. A screen sets [binding] in onCreateView; the base drops it again when
 * the view is destroyed, so code running after that checks [isBindingAvailable] first.
 */
abstract class BaseFragment<T : ViewBinding> : Fragment() {

  private var _binding: T? = null

  /** The view binding of the current view; reading it without a view throws. */
  var binding: T
    get() = requireBinding()
    set(value) {
      _binding = value
    }

  fun isBindingAvailable(): Boolean = _binding != null

  /** The hosting activity when it is the main activity; null when detached or hosted elsewhere. */
  fun getMainActivity(): MainActivity? = activity as? MainActivity

  /** The hosting activity when it is one of the app's navigation hosts; null otherwise. */
  fun getSummitActivity(): SummitActivity? = activity as? SummitActivity

  fun requireBinding(): T =
      checkNotNull(_binding) { "Binding of ${javaClass.simpleName} read outside its view's life" }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }
}
