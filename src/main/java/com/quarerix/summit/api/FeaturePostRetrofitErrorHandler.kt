package com.quarerix.summit.api

import unnamed.Call
import unnamed.ValueSupplier

class FeaturePostRetrofitErrorHandler(
    private val call: Call<PostResponse>,
) : ValueSupplier {
    /**
     * The response is passed back unchanged; no body or status is inspected.
     */
    override fun get() = call.execute()
}
