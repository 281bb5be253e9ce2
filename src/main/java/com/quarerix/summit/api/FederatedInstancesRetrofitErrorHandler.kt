package com.quarerix.summit.api

import unnamed.Call
import unnamed.ValueSupplier

class FederatedInstancesRetrofitErrorHandler(
    private val call: Call<FederatedInstancesResponse>,
) : ValueSupplier {
    /**
     * Exceptions thrown by execute() propagate directly out of get().
     */
    override fun get() = call.execute()
}
