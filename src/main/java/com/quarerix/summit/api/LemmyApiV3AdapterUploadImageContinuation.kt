// ContinuationImpl and Result.value are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

/*
 * Holds the resume state for LemmyApiV3Adapter.uploadImage, which has more saved fields than the
 * other adapter calls. On resume, invokeSuspend stores the incoming value and flags label.
 */
package com.quarerix.summit.api

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of the LemmyApiV3Adapter.uploadImage(..) suspend function
internal class LemmyApiV3AdapterUploadImageContinuation(
    private val adapter: LemmyApiV3Adapter,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var l0: Any? = null
    var l1: Any? = null
    var l2: Any? = null
    var l3: Any? = null
    var l4: Any? = null
    var l5: Any? = null
    var label = 0 // the sign bit marks a resumed call
    var result: Any? = null

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`.value
        label = label or Integer.MIN_VALUE
        // Five null arguments come before this continuation, and the result is handled the same
        // way as in the other adapter calls.
        val r = adapter.uploadImage(null, null, null, null, null, this)
        return if (r === COROUTINE_SUSPENDED) r else Result.success(r)
    }
}
