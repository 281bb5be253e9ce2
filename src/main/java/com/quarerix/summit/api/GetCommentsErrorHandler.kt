package com.quarerix.summit.api

import unnamed.Call
import unnamed.ValueSupplier

/**
 * Supplies the response by running the wrapped call; adds no error handling.
 */
class GetCommentsErrorHandler(private val call: Call<List<APIComment>>) : ValueSupplier<Response<List<APIComment>?>?> {
    override fun get() = call.execute()
}
