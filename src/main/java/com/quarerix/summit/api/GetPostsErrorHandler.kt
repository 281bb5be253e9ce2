/*
 * get() executes the posts call synchronously; each wrapped Call can be executed only once.
 */
package com.quarerix.summit.api

import com.quarerix.summit.api.dto.lemmy.GetPostsResponse
import retrofit2.Call
import unnamed.ValueSupplier

class GetPostsErrorHandler(private val call: Call<GetPostsResponse>) : ValueSupplier {
    override fun get() = call.execute()
}
