/*
 * Builds a SettingItemOnOffBinding for setting_item_on_off through an untyped Function3 object
 * that takes an inflater, an optional parent and an attach flag. invoke inflates the layout and
 * adds it to the parent when the flag is set. It then finds desc, highlight_bg, icon, switch_view
 * and title one after another, and any absent view stops the chain with a NullPointerException
 * carrying its resource name. With all five present, they and the ConstraintLayout root form the
 * binding.
 */
package com.quarerix.summit.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quarerix.summit.fdroid.R
import androidx.viewbinding.ViewBindings
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.SettingItemOnOffBinding

/**
 * Arity 3 and this descriptor must stay in step with invoke's three parameters.
 */
internal object SettingItemOnOffInflater : FunctionReferenceImpl(
  3,
  SettingItemOnOffBinding::class.java,
  "inflate",
  "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/quarerix/summit/databinding/SettingItemOnOffBinding;",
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

    // Passing false keeps inflation from attaching, so addView below is the only place where root
    // joins the parent.
    val root = inflater.inflate(R.layout.setting_item_on_off, viewGroup, false)
    if (attachToRoot) {
      // This runs before the child checks, so a missing view still leaves root attached; a true
      // flag with a null parent throws at the !!.
      viewGroup!!.addView(root)
    }
    val desc = ViewBindings.findChildViewById<android.view.View>(root, R.id.desc) as android.widget.TextView?
    if (desc != null) {
      val highlightBg = ViewBindings.findChildViewById<android.view.View>(root, R.id.highlight_bg)
      if (highlightBg != null) {
        val icon = ViewBindings.findChildViewById<android.view.View>(root, R.id.icon) as android.widget.ImageView?
        if (icon != null) {
          // switch_view must be a Material MaterialSwitch; a plain switch widget with that ID
          // fails the cast.
          val switchView = ViewBindings.findChildViewById<android.view.View>(root, R.id.switch_view) as com.google.android.material.materialswitch.MaterialSwitch?
          if (switchView != null) {
            val title = ViewBindings.findChildViewById<android.view.View>(root, R.id.title) as android.widget.TextView?
            if (title != null) {
              return SettingItemOnOffBinding(root as androidx.constraintlayout.widget.ConstraintLayout, desc, highlightBg, icon, switchView, title)
            } else {
              throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.title))
            }
          } else {
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.switch_view))
          }
        } else {
          throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.icon))
        }
      } else {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.highlight_bg))
      }
    } else {
      throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.desc))
    }
  }
}
