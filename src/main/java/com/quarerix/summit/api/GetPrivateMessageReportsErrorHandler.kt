package com.quarerix.summit.api

import unnamed.Call
import unnamed.ValueSupplier

/**
 * Every get() runs the wrapped call again; no result is cached.
 */
class GetPrivateMessageReportsErrorHandler(private val call: Call<GetPrivateMessageReportsResponse>) : ValueSupplier<Response<GetPrivateMessageReportsResponse?>?> {
    override fun get() = call.execute()
}
