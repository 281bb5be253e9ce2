/*
 * get() blocks the caller while it executes the call, then returns its Response.
 */
package com.quarerix.summit.api

import retrofit2.Call
import unnamed.ActionSupplier

class PurgePostCallSupplier(private val call: Call<*>) : ActionSupplier {
    override fun get(): Any {
        return call.execute()
    }

}
