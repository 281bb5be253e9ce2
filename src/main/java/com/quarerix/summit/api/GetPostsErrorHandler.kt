package com.quarerix.summit.api

import unnamed.Call
import unnamed.ValueSupplier

/**
 * Every get() runs the wrapped call again; no result is cached.
 */
class GetPostsErrorHandler(private val call: Call<GetPostsResponse>) : ValueSupplier<Response<GetPostsResponse?>?> {
    override fun get() = call.execute()
}
