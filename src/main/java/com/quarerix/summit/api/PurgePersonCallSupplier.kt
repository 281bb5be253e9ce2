/*
 * Runs the wrapped Retrofit call synchronously on get() and returns its Response.
 */
package com.quarerix.summit.api

import retrofit2.Call
import unnamed.ActionSupplier

class PurgePersonCallSupplier(private val call: Call<*>) : ActionSupplier {
    override fun get(): Any {
        return call.execute()
    }

}
