/*
 * Wraps a Call for ActionSupplier: get() hands back whatever that call's execute() returns.
 */
package com.quarerix.summit.api

import unnamed.ActionSupplier
import retrofit2.Call

// Call supplier inlined by retrofitErrorHandler in LemmyApiV3Adapter.uploadImage(..)
class LemmyApiV3AdapterUploadImageInlinedRetrofitErrorHandler(
    private val call: Call<*>
) : ActionSupplier {
    override fun get(): Any? {
        return call.execute()
    }
}
