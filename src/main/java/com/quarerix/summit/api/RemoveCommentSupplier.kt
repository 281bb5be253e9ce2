/*
 * Supplies a value by running the held Retrofit call synchronously whenever get() is invoked.
 */
package com.quarerix.summit.api

import retrofit2.Call
import unnamed.ValueSupplier

class RemoveCommentSupplier(
    private val call: Call<*>,
) : ValueSupplier {

    override fun get(): Any? {
        return call.execute()
    }
}
