/*
 * Lets an ActionSupplier caller run a Call: get() returns the value of that call's execute().
 */
package com.quarerix.summit.api

import unnamed.ActionSupplier
import retrofit2.Call

// Call supplier inlined by retrofitErrorHandler in LemmyApiV3Adapter.updateCommunity(..)
class LemmyApiV3AdapterUpdateCommunityInlinedRetrofitErrorHandler(
    private val call: Call<*>
) : ActionSupplier {
    override fun get(): Any? {
        return call.execute()
    }
}
