package com.quarerix.summit.api

import unnamed.Call
import unnamed.ValueSupplier

class DistinguishCommentRetrofitErrorHandler(
    private val call: Call<CommentResponse>,
) : ValueSupplier {
    /**
     * Failures from execute() are not caught or mapped inside this wrapper.
     */
    override fun get() = call.execute()
}
