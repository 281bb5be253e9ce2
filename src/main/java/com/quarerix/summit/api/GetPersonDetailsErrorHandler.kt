package com.quarerix.summit.api

import unnamed.Call
import unnamed.ValueSupplier

/**
 * Every get() runs the wrapped call again; no result is cached.
 */
class GetPersonDetailsErrorHandler(private val call: Call<GetPersonDetailsResponse>) : ValueSupplier<Response<GetPersonDetailsResponse?>?> {
    override fun get() = call.execute()
}
