/*
 * get() performs the call synchronously, and calling get() twice throws IllegalStateException.
 */
package com.quarerix.summit.api

import retrofit2.Call
import unnamed.ActionSupplier

class ResolveObjectCallSupplier(val call: Call<*>) : ActionSupplier {
    override fun get(): Any {
        return call.execute()
    }
}
