package com.quarerix.summit.api

import unnamed.Call
import unnamed.ValueSupplier

class CreatePrivateMessageRetrofitErrorHandler(
    private val call: Call<SendPrivateMessageResponse>,
) : ValueSupplier {
    /**
     * Each get() calls execute() again; no result is cached between calls.
     */
    override fun get() = call.execute()
}
