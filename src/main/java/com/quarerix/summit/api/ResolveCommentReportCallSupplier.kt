/*
 * The call is public, and get() executes it synchronously, returning the Response.
 */
package com.quarerix.summit.api

import retrofit2.Call
import unnamed.ActionSupplier

class ResolveCommentReportCallSupplier(val call: Call<*>) : ActionSupplier {
    override fun get(): Any {
        return call.execute()
    }
}
