// ContinuationImpl and Result.value are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

/*
 * Holds the resume state for LemmyApiV3Adapter.transferCommunity. On each resume, invokeSuspend
 * records the incoming value in result, flags label and calls transferCommunity again with this
 * object.
 */
package com.quarerix.summit.api

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of the LemmyApiV3Adapter.transferCommunity(..) suspend function
internal class LemmyApiV3AdapterTransferCommunityContinuation(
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
        // Only the sign bit changes here, so the step number kept in the low bits of label
        // survives the flag.
        label = label or Integer.MIN_VALUE
        val r = adapter.transferCommunity(null, null, this)
        return if (r === COROUTINE_SUSPENDED) r else Result.success(r)
    }
}
