package com.quarerix.summit.util

import android.view.animation.Interpolator
import android.view.animation.PathInterpolator
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.viewbinding.ViewBinding
import com.quarerix.summit.main.MainActivity

/**
 * Base of the app's dialogs. Like [BaseFragment], it holds the view binding between onCreateView
 * and onDestroyView. The interpolators shape the predictive back animation of the dialog window.
 */
abstract class BaseDialogFragment<T : ViewBinding> : AppCompatDialogFragment() {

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

  companion object {
    private val interpolator: Interpolator = PathInterpolator(0.05f, 0.7f, 0.1f, 1f)
    private val backInterpolator: Interpolator = PathInterpolator(0.1f, 0.1f, 0f, 1f)

    /** Eases the dialog's swipe back progress. */
    @JvmStatic fun getInterpolator(): Interpolator = interpolator

    /** Eases how far the dialog window moves and shrinks during a back gesture. */
    @JvmStatic fun getBackInterpolator(): Interpolator = backInterpolator
  }
}
