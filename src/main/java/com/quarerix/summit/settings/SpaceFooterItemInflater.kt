/*
 * Wraps SpaceFooterItemBinding.inflate in an untyped three-argument function object, turning an
 * inflater, an optional parent and an attach flag into that binding.
 */
package com.quarerix.summit.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.SpaceFooterItemBinding

/**
 * Arity 3 and the descriptor match the inflater, parent and attach flag taken by invoke.
 */
internal object SpaceFooterItemInflater : FunctionReferenceImpl(
  3,
  SpaceFooterItemBinding::class.java,
  "inflate",
  "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/quarerix/summit/databinding/SpaceFooterItemBinding;",
  0,
),
  Function3<Any?, Any?, Any?, Any?> {

  override fun invoke(
    p0: Any?,
    p1: Any?,
    p2: Any?,
  ): Any? {
    // The casts are unchecked: a p0 that is not a LayoutInflater, a p1 that is not a ViewGroup, or
    // a null or non-Boolean p2 throws before inflate is reached.
    val inflater = p0 as LayoutInflater
    val viewGroup: ViewGroup? = p1 as ViewGroup?
    val attachToRoot = p2 as Boolean
    return SpaceFooterItemBinding.inflate(inflater, viewGroup, attachToRoot)
  }
}
