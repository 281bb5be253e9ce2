package com.quarerix.summit.api

import unnamed.Call
import unnamed.ValueSupplier

class DeleteMediaRetrofitErrorHandler(
    private val call: Call<DeleteMediaResponse>,
) : ValueSupplier {
    /**
     * The result is returned as execute() produces it, with no status check.
     */
    override fun get() = call.execute()
}
