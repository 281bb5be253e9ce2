/*
 * Builds a SubgroupSettingItemBinding for subgroup_setting_item through an untyped Function3
 * object. invoke inflates the layout, using the parent only for layout params, and adds it to the
 * parent when the flag is true. It then checks highlight_bg, subtitle and title in that order. A
 * missing view throws a NullPointerException naming its resource; if all three exist, they join
 * the ConstraintLayout root in the binding.
 */
package com.quarerix.summit.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quarerix.summit.fdroid.R
import androidx.viewbinding.ViewBindings
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.SubgroupSettingItemBinding

/**
 * Arity 3 matches invoke's inflater, nullable parent and Boolean attach flag.
 */
internal object SubgroupSettingItemInflater : FunctionReferenceImpl(
  3,
  SubgroupSettingItemBinding::class.java,
  "inflate",
  "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/quarerix/summit/databinding/SubgroupSettingItemBinding;",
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

    val root = inflater.inflate(R.layout.subgroup_setting_item, viewGroup, false)
    if (attachToRoot) {
      // With a null parent this !! throws, and because the attach comes before the lookups, a
      // missing view still leaves root in the parent.
      viewGroup!!.addView(root)
    }
    val highlightBg = ViewBindings.findChildViewById<android.view.View>(root, R.id.highlight_bg)
    if (highlightBg != null) {
      // subtitle and title must be TextViews, or the nullable casts throw ClassCastException.
      val subtitle = ViewBindings.findChildViewById<android.view.View>(root, R.id.subtitle) as android.widget.TextView?
      if (subtitle != null) {
        val title = ViewBindings.findChildViewById<android.view.View>(root, R.id.title) as android.widget.TextView?
        if (title != null) {
          return SubgroupSettingItemBinding(root as androidx.constraintlayout.widget.ConstraintLayout, highlightBg, subtitle, title)
        } else {
          throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.title))
        }
      } else {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.subtitle))
      }
    } else {
      throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.highlight_bg))
    }
  }
}
