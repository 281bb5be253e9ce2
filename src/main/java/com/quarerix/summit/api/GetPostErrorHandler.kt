/*
 * Wraps one post call; get() executes it synchronously and returns the Retrofit Response.
 */
package com.quarerix.summit.api

import com.quarerix.summit.api.dto.lemmy.GetPostResponse
import retrofit2.Call
import unnamed.ValueSupplier

class GetPostErrorHandler(private val call: Call<GetPostResponse>) : ValueSupplier {
    override fun get() = call.execute()
}
