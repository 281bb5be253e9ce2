/*
 * Inflates setting_divider_item into a SettingDividerItemBinding that holds only the root view,
 * exposed as an untyped three-argument function object.
 */
package com.quarerix.summit.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.quarerix.summit.fdroid.R
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.SettingDividerItemBinding

/**
 * Arity 3 with the Binding's static inflate signature, matching invoke's inflater, nullable parent
 * and Boolean attach flag.
 */
internal object SettingDividerItemInflater : FunctionReferenceImpl(
  3,
  SettingDividerItemBinding::class.java,
  "inflate",
  "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/quarerix/summit/databinding/SettingDividerItemBinding;",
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

    val root = inflater.inflate(R.layout.setting_divider_item, viewGroup, false)
    if (attachToRoot) {
      viewGroup!!.addView(root)
    }
    if (root != null) {
      // No children are looked up; the root itself must be a FrameLayout or this cast throws
      // ClassCastException.
      return SettingDividerItemBinding(root as FrameLayout)
    }
    throw NullPointerException("rootView")
  }
}
