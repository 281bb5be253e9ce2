// ContinuationImpl and Result.value are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

/*
 * Holds the resume state for LemmyApiV3Adapter.updateCommunity. Each resume stores the incoming
 * value, marks label and calls updateCommunity again with this object as its continuation.
 */
package com.quarerix.summit.api

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of the LemmyApiV3Adapter.updateCommunity(..) suspend function
internal class LemmyApiV3AdapterUpdateCommunityContinuation(
    private val adapter: LemmyApiV3Adapter,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var l0: Any? = null
    var l1: Any? = null
    var l2: Any? = null
    var label = 0 // the sign bit marks a resumed call
    var result: Any? = null

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`.value
        label = label or Integer.MIN_VALUE
        val r = adapter.updateCommunity(null, null, this)
        // The suspension marker passes straight through to the caller, while a finished value is
        // returned wrapped in Result.success.
        return if (r === COROUTINE_SUSPENDED) r else Result.success(r)
    }
}
