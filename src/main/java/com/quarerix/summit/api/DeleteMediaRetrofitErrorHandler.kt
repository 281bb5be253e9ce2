/*
 * Runs the wrapped media deletion call, whose body type is Unit, synchronously.
 */
package com.quarerix.summit.api

import retrofit2.Call
import unnamed.ValueSupplier

class DeleteMediaRetrofitErrorHandler(
    private val call: Call<Unit>,
) : ValueSupplier {
    override fun get() = call.execute()
}
