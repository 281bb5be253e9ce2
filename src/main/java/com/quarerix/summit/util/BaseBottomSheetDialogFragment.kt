package com.quarerix.summit.util

import androidx.viewbinding.ViewBinding
import com.quarerix.summit.main.MainActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Base of the app's bottom sheets; holds the view binding like [BaseFragment]. */
abstract class BaseBottomSheetDialogFragment<T : ViewBinding> : BottomSheetDialogFragment() {

  private var _binding: T? = null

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
