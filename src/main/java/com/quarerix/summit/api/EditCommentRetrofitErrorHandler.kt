package com.quarerix.summit.api

import unnamed.Call
import unnamed.ValueSupplier

class EditCommentRetrofitErrorHandler(
    private val call: Call<CommentResponse>,
) : ValueSupplier {
    /**
     * The call is fixed at construction; get() never swaps in another.
     */
    override fun get() = call.execute()
}
