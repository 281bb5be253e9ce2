/*
 * Wraps a Call so that an ActionSupplier caller gets the return value of its execute() from get().
 */
package com.quarerix.summit.api

import unnamed.ActionSupplier
import retrofit2.Call

// Call supplier inlined by retrofitErrorHandler in LemmyApiV3Adapter.search(..)
class LemmyApiV3AdapterSearchInlinedRetrofitErrorHandler(
    private val call: Call<*>
) : ActionSupplier {
    override fun get(): Any? {
        return call.execute()
    }
}
