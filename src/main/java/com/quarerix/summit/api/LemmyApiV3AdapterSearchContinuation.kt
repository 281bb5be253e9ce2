// ContinuationImpl and Result.value are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

/*
 * Keeps the state of a suspended LemmyApiV3Adapter.search call and re-enters search when the
 * coroutine resumes, passing this object back in as the continuation.
 */
package com.quarerix.summit.api

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of the LemmyApiV3Adapter.search(..) suspend function
internal class LemmyApiV3AdapterSearchContinuation(
    private val adapter: LemmyApiV3Adapter,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var l0: Any? = null
    var l1: Any? = null
    var l2: Any? = null
    var z0: Boolean = false
    var label = 0 // the sign bit marks a resumed call
    var result: Any? = null

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`.value
        // OR with Integer.MIN_VALUE sets only the sign bit and leaves the low bits alone, so a
        // label of 1 becomes 0x80000001.
        label = label or Integer.MIN_VALUE
        val r = adapter.search(null, null, false, this)
        // COROUTINE_SUSPENDED means search is waiting again and goes back unchanged; any other
        // value is wrapped with Result.success.
        return if (r === COROUTINE_SUSPENDED) {
            r
        } else {
            Result.success(r)
        }
    }
}
