/*
 * get() runs the held Retrofit call on the current thread and returns its Response.
 */
package com.quarerix.summit.api

import retrofit2.Call
import unnamed.ValueSupplier

class SavePostSupplier(
    private val call: Call<*>,
) : ValueSupplier {

    override fun get(): Any? {
        return call.execute()
    }
}
