/*
 * get() blocks until the server answers, then returns the executed call's Response.
 */
package com.quarerix.summit.api

import retrofit2.Call
import unnamed.ActionSupplier

class ResolvePostReportCallSupplier(val call: Call<*>) : ActionSupplier {
    override fun get(): Any {
        return call.execute()
    }
}
