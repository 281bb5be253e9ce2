/*
 * Inflates setting_color_item into a SettingColorItemBinding behind an untyped Function3 object.
 * invoke inflates the layout and adds it to the parent only when the attach flag is true. It then
 * resolves six children in a fixed order: color_inner, color_outer, desc, highlight_bg, icon,
 * title. Each lookup gates the next, so the first absent ID is the one reported; if all six exist,
 * they are passed with the ConstraintLayout root to the binding constructor.
 */
package com.quarerix.summit.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quarerix.summit.fdroid.R
import androidx.viewbinding.ViewBindings
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.SettingColorItemBinding

/**
 * Arity 3 and the descriptor match invoke's inflater, nullable parent and non-null Boolean
 * attach flag.
 */
internal object SettingColorItemInflater : FunctionReferenceImpl(
  3,
  SettingColorItemBinding::class.java,
  "inflate",
  "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/quarerix/summit/databinding/SettingColorItemBinding;",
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

    // The parent is used only to derive layout params here; attaching is left to the flag check
    // that follows, so a null parent is fine when the flag is false.
    val root = inflater.inflate(R.layout.setting_color_item, viewGroup, false)
    if (attachToRoot) {
      // The !! makes an attach with a null parent throw, and the view is attached before any child
      // is checked.
      viewGroup!!.addView(root)
    }
    val colorInner = ViewBindings.findChildViewById<android.view.View>(root, R.id.color_inner)
    if (colorInner != null) {
      val colorOuter = ViewBindings.findChildViewById<android.view.View>(root, R.id.color_outer)
      if (colorOuter != null) {
        // The nullable cast only tolerates absence: a desc that exists but is not a TextView
        // throws ClassCastException rather than the missing-view error.
        val desc = ViewBindings.findChildViewById<android.view.View>(root, R.id.desc) as android.widget.TextView?
        if (desc != null) {
          val highlightBg = ViewBindings.findChildViewById<android.view.View>(root, R.id.highlight_bg)
          if (highlightBg != null) {
            val icon = ViewBindings.findChildViewById<android.view.View>(root, R.id.icon) as android.widget.ImageView?
            if (icon != null) {
              val title = ViewBindings.findChildViewById<android.view.View>(root, R.id.title) as android.widget.TextView?
              if (title != null) {
                return SettingColorItemBinding(root as androidx.constraintlayout.widget.ConstraintLayout, colorInner, colorOuter, desc, highlightBg, icon, title)
              } else {
                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.title))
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
      } else {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.color_outer))
      }
    } else {
      // Example: a layout lacking both color_inner and title reports only color_inner, because the
      // outermost check fails first.
      throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.color_inner))
    }
  }
}
