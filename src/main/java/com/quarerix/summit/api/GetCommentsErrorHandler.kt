/*
 * Runs the wrapped comments call synchronously when get() is called and returns Retrofit's
 * Response.
 */
package com.quarerix.summit.api

import com.quarerix.summit.api.dto.lemmy.GetCommentsResponse
import retrofit2.Call
import unnamed.ValueSupplier

class GetCommentsErrorHandler(private val call: Call<GetCommentsResponse>) : ValueSupplier {
    override fun get() = call.execute()
}
