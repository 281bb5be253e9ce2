/*
 * Wraps SettingItemOnOffMasterBinding.inflate as an untyped Function3 object, so a caller passing
 * an inflater, an optional parent and an attach flag gets that binding back as Any?.
 */
package com.quarerix.summit.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.SettingItemOnOffMasterBinding

/**
 * Arity 3 matches invoke's parameters: inflater, nullable parent, attach flag.
 */
internal object SettingItemOnOffMasterInflater : FunctionReferenceImpl(
  3,
  SettingItemOnOffMasterBinding::class.java,
  "inflate",
  "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/quarerix/summit/databinding/SettingItemOnOffMasterBinding;",
  0,
),
  Function3<Any?, Any?, Any?, Any?> {

  override fun invoke(
    p0: Any?,
    p1: Any?,
    p2: Any?,
  ): Any? {
    // Each argument is cast before delegating, so a null or wrongly typed inflater or flag throws
    // here instead of inside inflate.
    val inflater = p0 as LayoutInflater
    val viewGroup: ViewGroup? = p1 as ViewGroup?
    val attachToRoot = p2 as Boolean
    return SettingItemOnOffMasterBinding.inflate(inflater, viewGroup, attachToRoot)
  }
}
