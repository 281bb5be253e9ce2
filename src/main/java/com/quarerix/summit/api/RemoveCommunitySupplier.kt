/*
 * get() blocks on the held Retrofit call and returns the whole Response, not its body.
 */
package com.quarerix.summit.api

import retrofit2.Call
import unnamed.ValueSupplier

class RemoveCommunitySupplier(
    private val call: Call<*>,
) : ValueSupplier {

    override fun get(): Any? {
        return call.execute()
    }
}
