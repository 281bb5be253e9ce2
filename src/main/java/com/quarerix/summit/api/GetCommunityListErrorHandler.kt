package com.quarerix.summit.api

import unnamed.Call
import unnamed.ValueSupplier

/**
 * Every get() runs the wrapped call again; no result is cached.
 */
class GetCommunityListErrorHandler(private val call: Call<GetCommunityListResponse>) : ValueSupplier<Response<GetCommunityListResponse?>?> {
    override fun get() = call.execute()
}
