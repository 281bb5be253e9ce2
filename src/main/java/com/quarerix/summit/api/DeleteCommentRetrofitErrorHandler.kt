/*
 * Executes a comment deletion request on demand.
 */
package com.quarerix.summit.api

import com.quarerix.summit.api.dto.lemmy.CommentResponse
import retrofit2.Call
import unnamed.ValueSupplier

class DeleteCommentRetrofitErrorHandler(
    private val call: Call<CommentResponse>,
) : ValueSupplier {
    /**
     * Network failures surface here as IOException from execute.
     */
    override fun get() = call.execute()
}
