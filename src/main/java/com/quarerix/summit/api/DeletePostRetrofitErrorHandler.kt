package com.quarerix.summit.api

import unnamed.Call
import unnamed.ValueSupplier

class DeletePostRetrofitErrorHandler(
    private val call: Call<PostResponse>,
) : ValueSupplier {
    /**
     * Each get() re-invokes execute() on the same held call instance.
     */
    override fun get() = call.execute()
}
