package com.quarerix.summit.api

import unnamed.Call
import unnamed.ValueSupplier

class GetCaptchaRetrofitErrorHandler(
    private val call: Call<GetCaptchaResponse>,
) : ValueSupplier {
    /**
     * Returns whatever execute() yields; errors are left to the caller.
     */
    override fun get() = call.execute()
}
