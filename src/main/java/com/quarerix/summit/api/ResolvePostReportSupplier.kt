/*
 * Synchronous supplier: get() executes the held call, and a Retrofit call executes only once.
 */
package com.quarerix.summit.api

import retrofit2.Call
import unnamed.ValueSupplier

class ResolvePostReportSupplier(
    private val call: Call<*>,
) : ValueSupplier {

    override fun get(): Any? {
        return call.execute()
    }
}
