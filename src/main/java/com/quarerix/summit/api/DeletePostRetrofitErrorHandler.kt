/*
 * Executes the wrapped post deletion request on demand.
 */
package com.quarerix.summit.api

import com.quarerix.summit.api.dto.lemmy.PostResponse
import retrofit2.Call
import unnamed.ValueSupplier

class DeletePostRetrofitErrorHandler(
    private val call: Call<PostResponse>,
) : ValueSupplier {
    /**
     * A Call runs only once, so a repeated get throws.
     */
    override fun get() = call.execute()
}
