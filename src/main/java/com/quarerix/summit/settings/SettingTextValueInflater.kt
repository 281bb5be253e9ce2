/*
 * Inflates setting_text_value and turns it into a SettingTextValueBinding through bind, exposed as
 * an untyped Function3 object.
 */
package com.quarerix.summit.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quarerix.summit.fdroid.R
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.SettingTextValueBinding

/**
 * Arity 3 and the static inflate signature mirror invoke's inflater, nullable parent and Boolean
 * flag.
 */
internal object SettingTextValueInflater : FunctionReferenceImpl(
  3,
  SettingTextValueBinding::class.java,
  "inflate",
  "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/quarerix/summit/databinding/SettingTextValueBinding;",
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

    val root = inflater.inflate(R.layout.setting_text_value, viewGroup, false)
    if (attachToRoot) {
      viewGroup!!.addView(root)
    }
    // Any child lookup is left to bind, which receives root after the optional attach.
    return SettingTextValueBinding.bind(root)
  }
}
