package com.quarerix.summit.api

import unnamed.Call
import unnamed.ValueSupplier

/**
 * Every get() runs the wrapped call again; no result is cached.
 */
class GetPostReportsErrorHandler(private val call: Call<GetPostReportsResponse>) : ValueSupplier<Response<GetPostReportsResponse?>?> {
    override fun get() = call.execute()
}
