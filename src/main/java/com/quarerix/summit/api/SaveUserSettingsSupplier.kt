/*
 * get() executes the call once; a second get() on this instance throws, as Retrofit forbids
 * re-execution.
 */
package com.quarerix.summit.api

import retrofit2.Call
import unnamed.ValueSupplier

class SaveUserSettingsSupplier(
    private val call: Call<*>,
) : ValueSupplier {

    override fun get(): Any? {
        return call.execute()
    }
}
