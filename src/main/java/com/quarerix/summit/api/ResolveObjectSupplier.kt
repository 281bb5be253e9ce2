/*
 * Returns the Retrofit Response from executing the call, so HTTP error statuses do not throw.
 */
package com.quarerix.summit.api

import retrofit2.Call
import unnamed.ValueSupplier

class ResolveObjectSupplier(
    private val call: Call<*>,
) : ValueSupplier {

    override fun get(): Any? {
        return call.execute()
    }
}
