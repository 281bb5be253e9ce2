/*
 * get() delegates to call.execute(), so network failures surface as thrown IOExceptions.
 */
package com.quarerix.summit.api

import retrofit2.Call
import unnamed.ValueSupplier

class LemmyApiV4AdapterBlockInstanceSupplier(private val call: Call<*>): ValueSupplier {
    override fun get() = call.execute()
}
