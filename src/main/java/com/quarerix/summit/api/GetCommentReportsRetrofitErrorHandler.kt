/*
 * Requests comment reports by executing the wrapped call synchronously when asked.
 */
package com.quarerix.summit.api

import com.quarerix.summit.api.dto.lemmy.ListCommentReportsResponse
import retrofit2.Call
import unnamed.ValueSupplier

class GetCommentReportsRetrofitErrorHandler(
    private val call: Call<ListCommentReportsResponse>,
) : ValueSupplier {
    /**
     * HTTP error codes still return a Response.
     */
    override fun get() = call.execute()
}
