// ContinuationImpl and Result.value are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.quarerix.summit.api

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Resume state for a suspended adapter.resolveCommentReport call; each resume re-enters that
 * method with this continuation object.
 */
internal class ResolveCommentReportContinuation(
  val adapter: LemmyApiV3Adapter,
  completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
  var result: Any? = null

  public var spilled0: Any? = null

  public var spilled1: Any? = null

  public var spilled2: Any? = null
  var label = 0
  override fun invokeSuspend(`$result`: Result<Any?>): Any? {
    // A failed resume is stored here as its failure wrapper, not thrown.
    this.result = `$result`.value
    // the sign bit tells the adapter that this call resumes a suspended one
    this.label = label or Int.MIN_VALUE
    val it: Any? = adapter.resolveCommentReport(null, null, this)
    return if (it === COROUTINE_SUSPENDED) {
      it
    } else {
      Result.success(it)
    }
  }
}
