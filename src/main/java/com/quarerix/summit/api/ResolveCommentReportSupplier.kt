/*
 * get() runs the call synchronously; a network failure surfaces as a thrown IOException.
 */
package com.quarerix.summit.api

import retrofit2.Call
import unnamed.ValueSupplier

class ResolveCommentReportSupplier(
    private val call: Call<*>,
) : ValueSupplier {

    override fun get(): Any? {
        return call.execute()
    }
}
