/*
 * get() executes the call once, and the result is returned typed as Any.
 */
package com.quarerix.summit.api

import retrofit2.Call
import unnamed.ActionSupplier

class SavePostCallSupplier(private val call: Call<*>) : ActionSupplier {
    override fun get(): Any {
        return call.execute()
    }
}
