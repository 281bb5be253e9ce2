/*
 * Executes a comment edit request synchronously on demand.
 */
package com.quarerix.summit.api

import com.quarerix.summit.api.dto.lemmy.CommentResponse
import retrofit2.Call
import unnamed.ValueSupplier

class EditCommentRetrofitErrorHandler(
    private val call: Call<CommentResponse>,
) : ValueSupplier {
    /**
     * IOException propagates from here when the network fails.
     */
    override fun get() = call.execute()
}
