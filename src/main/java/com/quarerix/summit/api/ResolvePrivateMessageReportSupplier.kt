/*
 * get() blocks until the held Retrofit call completes, then returns its Response object.
 */
package com.quarerix.summit.api

import retrofit2.Call
import unnamed.ValueSupplier

class ResolvePrivateMessageReportSupplier(
    private val call: Call<*>,
) : ValueSupplier {

    override fun get(): Any? {
        return call.execute()
    }
}
