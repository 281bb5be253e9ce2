package com.quarerix.summit.api

import unnamed.Call
import unnamed.ValueSupplier

/**
 * Every get() runs the wrapped call again; no result is cached.
 */
class GetRepliesErrorHandler(private val call: Call<GetRepliesResponse>) : ValueSupplier<Response<GetRepliesResponse?>?> {
    override fun get() = call.execute()
}
