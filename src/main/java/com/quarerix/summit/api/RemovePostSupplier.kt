/*
 * Executes the wrapped Retrofit call on the calling thread and hands back its Response.
 */
package com.quarerix.summit.api

import retrofit2.Call
import unnamed.ValueSupplier

class RemovePostSupplier(
    private val call: Call<*>,
) : ValueSupplier {

    override fun get(): Any? {
        return call.execute()
    }
}
