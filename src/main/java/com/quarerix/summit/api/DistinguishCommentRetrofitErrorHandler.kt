/*
 * Executes a comment distinguish request when get is called.
 */
package com.quarerix.summit.api

import com.quarerix.summit.api.dto.lemmy.CommentResponse
import retrofit2.Call
import unnamed.ValueSupplier

class DistinguishCommentRetrofitErrorHandler(
    private val call: Call<CommentResponse>,
) : ValueSupplier {
    /**
     * Returns the raw Response, including error statuses.
     */
    override fun get() = call.execute()
}
