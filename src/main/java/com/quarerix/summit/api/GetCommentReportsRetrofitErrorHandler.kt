package com.quarerix.summit.api

import unnamed.Call
import unnamed.ValueSupplier

class GetCommentReportsRetrofitErrorHandler(
    private val call: Call<ListResponse<CommentReport>>,
) : ValueSupplier {
    /**
     * The typed list response passes through unchanged; nothing is filtered here.
     */
    override fun get() = call.execute()
}
