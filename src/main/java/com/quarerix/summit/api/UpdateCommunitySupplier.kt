/*
 * Executes the held Retrofit call on get(), blocking the caller until its Response arrives.
 */
package com.quarerix.summit.api

import retrofit2.Call
import unnamed.ValueSupplier

class UpdateCommunitySupplier(
    private val call: Call<*>,
) : ValueSupplier {

    override fun get(): Any? {
        return call.execute()
    }
}
