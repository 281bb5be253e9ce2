/*
 * A second get() fails, because a Retrofit Call can be executed only once.
 */
package com.quarerix.summit.api

import retrofit2.Call
import unnamed.ActionSupplier

class RegisterCallSupplier(private val call: Call<*>) : ActionSupplier {
    override fun get(): Any {
        return call.execute()
    }

}
