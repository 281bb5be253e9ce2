/*
 * Runs the wrapped call synchronously and hands back the raw Response.
 */
package com.quarerix.summit.api

import retrofit2.Call
import unnamed.ActionSupplier

class SaveCommentCallSupplier(private val call: Call<*>) : ActionSupplier {
    override fun get(): Any {
        return call.execute()
    }
}
