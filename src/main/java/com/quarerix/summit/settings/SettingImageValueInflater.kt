/*
 * Produces a SettingImageValueBinding from an inflater, an optional parent and an attach flag
 * through an untyped Function3 object. invoke inflates setting_image_value and attaches it by hand
 * when asked. It then requires desc, highlight_bg, image_view and title, checked in that order,
 * before handing them and the ConstraintLayout root to the binding.
 */
package com.quarerix.summit.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quarerix.summit.fdroid.R
import androidx.viewbinding.ViewBindings
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.SettingImageValueBinding

/**
 * The constructor arguments name the Binding's static three-parameter inflate, the same shape of
 * arguments that invoke accepts.
 */
internal object SettingImageValueInflater : FunctionReferenceImpl(
  3,
  SettingImageValueBinding::class.java,
  "inflate",
  "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/quarerix/summit/databinding/SettingImageValueBinding;",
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

    // The parent supplies layout params only; attaching is handled separately below, and a null
    // parent is allowed when the flag is false.
    val root = inflater.inflate(R.layout.setting_image_value, viewGroup, false)
    if (attachToRoot) {
      viewGroup!!.addView(root)
    }
    val desc = ViewBindings.findChildViewById<android.view.View>(root, R.id.desc) as android.widget.TextView?
    if (desc != null) {
      val highlightBg = ViewBindings.findChildViewById<android.view.View>(root, R.id.highlight_bg)
      if (highlightBg != null) {
        // image_view must be a Material ShapeableImageView, or the cast throws ClassCastException.
        val imageView = ViewBindings.findChildViewById<android.view.View>(root, R.id.image_view) as com.google.android.material.imageview.ShapeableImageView?
        if (imageView != null) {
          val title = ViewBindings.findChildViewById<android.view.View>(root, R.id.title) as android.widget.TextView?
          if (title != null) {
            return SettingImageValueBinding(root as androidx.constraintlayout.widget.ConstraintLayout, desc, highlightBg, imageView, title)
          } else {
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.title))
          }
        } else {
          throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.image_view))
        }
      } else {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.highlight_bg))
      }
    } else {
      throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.desc))
    }
  }
}
