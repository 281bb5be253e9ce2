/*
 * Gives ActionSupplier access to a Call: each get() call returns whatever that call's execute()
 * returns.
 */
package com.quarerix.summit.api

import unnamed.ActionSupplier
import retrofit2.Call

// Call supplier inlined by retrofitErrorHandler in LemmyApiV3Adapter.transferCommunity(..)
class LemmyApiV3AdapterTransferCommunityInlinedRetrofitErrorHandler(
    private val call: Call<*>
) : ActionSupplier {
    override fun get(): Any? {
        return call.execute()
    }
}
