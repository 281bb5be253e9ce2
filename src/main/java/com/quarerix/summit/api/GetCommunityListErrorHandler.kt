/*
 * get() runs the community-list call synchronously; a second get() fails, since a Retrofit Call
 * executes once.
 */
package com.quarerix.summit.api

import com.quarerix.summit.api.dto.lemmy.ListCommunitiesResponse
import retrofit2.Call
import unnamed.ValueSupplier

class GetCommunityListErrorHandler(private val call: Call<ListCommunitiesResponse>) : ValueSupplier {
    override fun get() = call.execute()
}
