/*
 * Blocks on the wrapped Retrofit call and returns its Response, errors included.
 */
package com.quarerix.summit.api

import retrofit2.Call
import unnamed.ValueSupplier

class SearchSupplier(
    private val call: Call<*>,
) : ValueSupplier {

    override fun get(): Any? {
        return call.execute()
    }
}
