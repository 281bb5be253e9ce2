package com.quarerix.summit.api

import unnamed.Call
import unnamed.ValueSupplier

/**
 * Every get() runs the wrapped call again; no result is cached.
 */
class GetPostErrorHandler(private val call: Call<GetPostResponse>) : ValueSupplier<Response<GetPostResponse?>?> {
    override fun get() = call.execute()
}
