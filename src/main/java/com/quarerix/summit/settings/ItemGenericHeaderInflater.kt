/*
 * Wraps ItemGenericHeaderBinding.inflate as an untyped three-argument function object, so a caller
 * holding a Function3 can build the header binding from an inflater, an optional parent and an
 * attach flag.
 */
package com.quarerix.summit.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl
import com.quarerix.summit.databinding.ItemGenericHeaderBinding

/**
 * Arity 3 and the descriptor match invoke's three parameters.
 */
internal object ItemGenericHeaderInflater : FunctionReferenceImpl(
  3,
  ItemGenericHeaderBinding::class.java,
  "inflate",
  "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/quarerix/summit/databinding/ItemGenericHeaderBinding;",
  0,
),
  Function3<Any?, Any?, Any?, Any?> {

  override fun invoke(
    p0: Any?,
    p1: Any?,
    p2: Any?,
  ): Any? {
    // The casts fail fast: a wrong inflater type throws ClassCastException, and a null or
    // non-Boolean p2 throws before inflation starts.
    val inflater = p0 as LayoutInflater
    val viewGroup: ViewGroup? = p1 as ViewGroup?
    val attachToRoot = p2 as Boolean
    return ItemGenericHeaderBinding.inflate(inflater, viewGroup, attachToRoot)
  }
}
