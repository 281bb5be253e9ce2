/*
 * Builds a RadioGroupOptionSettingItemBinding from an inflater, an optional parent and an attach
 * flag, exposed as an untyped Function3 object. invoke inflates radio_group_option_setting_item,
 * adds it to the parent if asked, then looks up desc, highlight_bg, radio_button and title in that
 * order. The first missing view aborts with a NullPointerException naming its resource; otherwise
 * all four go into the binding with the ConstraintLayout root.
 */
package com.quarerix.summit.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quarerix.summit.fdroid.R
import androidx.viewbinding.ViewBindings
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.RadioGroupOptionSettingItemBinding

/**
 * Arity 3 and this descriptor must match invoke's three parameters: inflater, nullable parent,
 * attach flag.
 */
internal object RadioGroupOptionSettingItemInflater : FunctionReferenceImpl(
  3,
  RadioGroupOptionSettingItemBinding::class.java,
  "inflate",
  "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/quarerix/summit/databinding/RadioGroupOptionSettingItemBinding;",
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

    // Passing the parent with false lets the inflater take layout params from it without
    // attaching; any attach is done by hand just below.
    val root = inflater.inflate(R.layout.radio_group_option_setting_item, viewGroup, false)
    if (attachToRoot) {
      // A true flag with a null parent throws at the !!, and since this runs before the child
      // lookups, a later missing-view exception still leaves root inside the parent.
      viewGroup!!.addView(root)
    }
    val desc = ViewBindings.findChildViewById<android.view.View>(root, R.id.desc) as android.widget.TextView?
    if (desc != null) {
      val highlightBg = ViewBindings.findChildViewById<android.view.View>(root, R.id.highlight_bg)
      if (highlightBg != null) {
        val radioButton = ViewBindings.findChildViewById<android.view.View>(root, R.id.radio_button) as android.widget.RadioButton?
        if (radioButton != null) {
          val title = ViewBindings.findChildViewById<android.view.View>(root, R.id.title) as android.widget.TextView?
          if (title != null) {
            // The root cast requires the layout's top element to be a ConstraintLayout.
            return RadioGroupOptionSettingItemBinding(root as androidx.constraintlayout.widget.ConstraintLayout, desc, highlightBg, radioButton, title)
          } else {
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.title))
          }
        } else {
          throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.radio_button))
        }
      } else {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.highlight_bg))
      }
    } else {
      throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.desc))
    }
  }
}
