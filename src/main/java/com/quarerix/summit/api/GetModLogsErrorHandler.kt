package com.quarerix.summit.api

import unnamed.Call
import unnamed.ValueSupplier

/**
 * Every get() runs the wrapped call again; no result is cached.
 */
class GetModLogsErrorHandler(private val call: Call<GetModLogsResponse>) : ValueSupplier<Response<GetModLogsResponse?>?> {
    override fun get() = call.execute()
}
