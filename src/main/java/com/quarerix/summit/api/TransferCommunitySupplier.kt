/*
 * get() runs the call synchronously and hands back the raw Retrofit Response.
 */
package com.quarerix.summit.api

import retrofit2.Call
import unnamed.ValueSupplier

class TransferCommunitySupplier(
    private val call: Call<*>,
) : ValueSupplier {

    override fun get(): Any? {
        return call.execute()
    }
}
