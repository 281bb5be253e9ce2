/*
 * Executes the private-messages call and returns its Response, whose body is null for non-success
 * statuses.
 */
package com.quarerix.summit.api

import com.quarerix.summit.api.dto.lemmy.PrivateMessagesResponse
import retrofit2.Call
import unnamed.ValueSupplier

class GetPrivateMessagesErrorHandler(private val call: Call<PrivateMessagesResponse>) : ValueSupplier {
    override fun get() = call.execute()
}
