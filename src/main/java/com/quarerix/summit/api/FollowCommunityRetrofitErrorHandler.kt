/*
 * Executes a community follow request when get is called.
 */
package com.quarerix.summit.api

import com.quarerix.summit.api.dto.lemmy.CommunityResponse
import retrofit2.Call
import unnamed.ValueSupplier

class FollowCommunityRetrofitErrorHandler(
    private val call: Call<CommunityResponse>,
) : ValueSupplier {
    /**
     * Each Call executes only once, so a repeated get throws.
     */
    override fun get() = call.execute()
}
