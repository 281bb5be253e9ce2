/*
 * Executes the held call per get, returning its result without any transformation.
 */
package com.quarerix.summit.api

import unnamed.ActionSupplier
import unnamed.Call

class ChangePasswordErrorHandler(
    private val call: Call<Any?>,
): ActionSupplier<Any?> {
    override fun get(): Any? {
        return call.execute()
    }
}
