/*
 * Supplies the Response from executing the wrapped call, blocking until it completes.
 */
package com.quarerix.summit.api

import retrofit2.Call
import unnamed.ActionSupplier

class RemovePostCallSupplier(private val call: Call<*>) : ActionSupplier {
    override fun get(): Any {
        return call.execute()
    }

}
