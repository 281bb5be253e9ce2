/*
 * Executes the wrapped call synchronously; callers read the status and body from the Response.
 */
package com.quarerix.summit.api

import retrofit2.Call
import unnamed.ValueSupplier

class SaveCommentSupplier(
    private val call: Call<*>,
) : ValueSupplier {

    override fun get(): Any? {
        return call.execute()
    }
}
