package com.quarerix.summit.api

import unnamed.Call
import unnamed.ValueSupplier

/**
 * Every get() runs the wrapped call again; no result is cached.
 */
class GetSiteErrorHandler(private val call: Call<APIFullSiteResponse>) : ValueSupplier<Response<APIFullSiteResponse?>?> {
    override fun get() = call.execute()
}
