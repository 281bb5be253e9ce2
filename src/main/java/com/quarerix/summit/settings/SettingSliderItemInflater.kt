/*
 * Inflates setting_slider_item into a SettingSliderItemBinding behind an untyped three-argument
 * function object. invoke inflates with the parent for layout params and attaches by hand when
 * asked. It then requires highlight_bg, slider, title and value in that order. The first missing
 * view raises a NullPointerException with its resource name; otherwise the four views and the
 * ConstraintLayout root make up the binding.
 */
package com.quarerix.summit.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quarerix.summit.fdroid.R
import androidx.viewbinding.ViewBindings
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.SettingSliderItemBinding

/**
 * Arity 3 matches invoke: a LayoutInflater, a nullable ViewGroup and a non-null Boolean attach
 * flag.
 */
internal object SettingSliderItemInflater : FunctionReferenceImpl(
  3,
  SettingSliderItemBinding::class.java,
  "inflate",
  "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/quarerix/summit/databinding/SettingSliderItemBinding;",
  0,
),
  Function3<Any?, Any?, Any?, Any?> {

  override fun invoke(
    p0: Any?,
    p1: Any?,
    p2: Any?,
  ): Any? {
    val inflater = p0 as LayoutInflater
    val viewGroup: ViewGroup? = p1 as ViewGroup?
    val attachToRoot = p2 as Boolean

    val root = inflater.inflate(R.layout.setting_slider_item, viewGroup, false)
    if (attachToRoot) {
      // A null parent with a true flag throws here, before any child is checked.
      viewGroup!!.addView(root)
    }
    val highlightBg = ViewBindings.findChildViewById<android.view.View>(root, R.id.highlight_bg)
    if (highlightBg != null) {
      // slider must be a Material Slider; any other view type under that ID throws
      // ClassCastException.
      val slider = ViewBindings.findChildViewById<android.view.View>(root, R.id.slider) as com.google.android.material.slider.Slider?
      if (slider != null) {
        val title = ViewBindings.findChildViewById<android.view.View>(root, R.id.title) as android.widget.TextView?
        if (title != null) {
          val value = ViewBindings.findChildViewById<android.view.View>(root, R.id.value) as android.widget.TextView?
          if (value != null) {
            return SettingSliderItemBinding(root as androidx.constraintlayout.widget.ConstraintLayout, highlightBg, slider, title, value)
          } else {
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.value))
          }
        } else {
          throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.title))
        }
      } else {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.slider))
      }
    } else {
      // Example: with both highlight_bg and value missing, only highlight_bg is reported, because
      // its check is outermost.
      throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.highlight_bg))
    }
  }
}
