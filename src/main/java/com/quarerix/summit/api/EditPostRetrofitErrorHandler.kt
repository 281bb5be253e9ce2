/*
 * Executes a post edit request when get is called.
 */
package com.quarerix.summit.api

import com.quarerix.summit.api.dto.lemmy.PostResponse
import retrofit2.Call
import unnamed.ValueSupplier

class EditPostRetrofitErrorHandler(
    private val call: Call<PostResponse>,
) : ValueSupplier {
    /**
     * Blocks the caller, and each Call allows one execution.
     */
    override fun get() = call.execute()
}
