/*
 * Executes the held call per get, returning its result without any transformation.
 */
package com.quarerix.summit.api

import unnamed.ActionSupplier
import retrofit2.Call

class ChangePasswordErrorHandler(
    private val call: Call<*>,
): ActionSupplier {
    override fun get(): Any? {
        return call.execute()
    }
}
