/*
 * get() executes the call on the calling thread and returns the Response.
 */
package com.quarerix.summit.api

import retrofit2.Call
import unnamed.ActionSupplier

class RemoveCommentCallSupplier(private val call: Call<*>) : ActionSupplier {
    override fun get(): Any {
        return call.execute()
    }

}
