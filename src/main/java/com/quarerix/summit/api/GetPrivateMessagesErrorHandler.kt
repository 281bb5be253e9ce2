package com.quarerix.summit.api

import unnamed.Call
import unnamed.ValueSupplier

/**
 * Every get() runs the wrapped call again; no result is cached.
 */
class GetPrivateMessagesErrorHandler(private val call: Call<GetPrivateMessagesResponse>) : ValueSupplier<Response<GetPrivateMessagesResponse?>?> {
    override fun get() = call.execute()
}
