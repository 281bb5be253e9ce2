/*
 * Wraps a t00 for ActionSupplier: invoke() hands back whatever that t00's g() returns.
 */
package com.quarerix.summit.api

import unnamed.ActionSupplier
import unnamed.t00

// Call supplier inlined by retrofitErrorHandler in LemmyApiV3Adapter.uploadImage(..)
class LemmyApiV3AdapterUploadImageInlinedRetrofitErrorHandler(
    private val call: t00
) : ActionSupplier {
    override fun invoke(): Any? {
        return call.g()
    }
}
