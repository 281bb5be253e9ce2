/*
 * The call is public, and get() executes it synchronously and returns the Response.
 */
package com.quarerix.summit.api

import retrofit2.Call
import unnamed.ActionSupplier

class SaveUserSettingsCallSupplier(val call: Call<*>) : ActionSupplier {
    override fun get(): Any {
        return call.execute()
    }

}
