/*
 * Executes a post feature request synchronously on demand.
 */
package com.quarerix.summit.api

import com.quarerix.summit.api.dto.lemmy.PostResponse
import retrofit2.Call
import unnamed.ValueSupplier

class FeaturePostRetrofitErrorHandler(
    private val call: Call<PostResponse>,
) : ValueSupplier {
    /**
     * Error statuses come back as a Response, not as exceptions.
     */
    override fun get() = call.execute()
}
