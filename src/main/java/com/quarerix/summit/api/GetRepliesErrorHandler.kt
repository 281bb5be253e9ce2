/*
 * Blocks while the replies call runs, then returns the Retrofit Response with status and body.
 */
package com.quarerix.summit.api

import com.quarerix.summit.api.dto.lemmy.GetRepliesResponse
import retrofit2.Call
import unnamed.ValueSupplier

class GetRepliesErrorHandler(private val call: Call<GetRepliesResponse>) : ValueSupplier {
    override fun get() = call.execute()
}
