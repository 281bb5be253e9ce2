/*
 * Executes the wrapped community call on the calling thread and returns its Retrofit Response.
 */
package com.quarerix.summit.api

import com.quarerix.summit.api.dto.lemmy.GetCommunityResponse
import retrofit2.Call
import unnamed.ValueSupplier

class GetCommunityErrorHandler(private val call: Call<GetCommunityResponse>) : ValueSupplier {
    override fun get() = call.execute()
}
