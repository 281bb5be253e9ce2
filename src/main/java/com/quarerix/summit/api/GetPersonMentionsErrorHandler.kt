package com.quarerix.summit.api

import unnamed.Call
import unnamed.ValueSupplier

/**
 * Every get() runs the wrapped call again; no result is cached.
 */
class GetPersonMentionsErrorHandler(private val call: Call<GetPersonMentionsResponse>) : ValueSupplier<Response<GetPersonMentionsResponse?>?> {
    override fun get() = call.execute()
}
