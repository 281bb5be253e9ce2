/*
 * Executes a community deletion request when get is called.
 */
package com.quarerix.summit.api

import com.quarerix.summit.api.dto.lemmy.CommunityResponse
import retrofit2.Call
import unnamed.ValueSupplier

class DeleteCommunityRetrofitErrorHandler(
    private val call: Call<CommunityResponse>,
) : ValueSupplier {
    /**
     * Runs synchronously, blocking the caller until the reply arrives.
     */
    override fun get() = call.execute()
}
