package com.quarerix.summit.api

import unnamed.Call
import unnamed.ValueSupplier

/**
 * Every get() runs the wrapped call again; no result is cached.
 */
class GetCommunityErrorHandler(private val call: Call<GetCommunityResponse>) : ValueSupplier<Response<GetCommunityResponse?>?> {
    override fun get() = call.execute()
}
