package com.quarerix.summit.api

import unnamed.Call
import unnamed.ValueSupplier

/**
 * Every get() runs the wrapped call again; no result is cached.
 */
class GetSiteJ1ErrorHandler(private val call: Call<HiddenCommunitiesRequest>) : ValueSupplier<Response<HiddenCommunitiesRequest?>?> {
    override fun get() = call.execute()
}
