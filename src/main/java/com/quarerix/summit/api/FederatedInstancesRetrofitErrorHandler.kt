/*
 * Requests the federated instances listing by executing the wrapped call on demand.
 */
package com.quarerix.summit.api

import com.quarerix.summit.api.dto.lemmy.GetFederatedInstancesResponse
import retrofit2.Call
import unnamed.ValueSupplier

class FederatedInstancesRetrofitErrorHandler(
    private val call: Call<GetFederatedInstancesResponse>,
) : ValueSupplier {
    /**
     * Blocks the caller, and a second get throws.
     */
    override fun get() = call.execute()
}
