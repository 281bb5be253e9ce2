/*
 * Executes the person-mentions call synchronously; HTTP error codes come back inside the Response,
 * not thrown.
 */
package com.quarerix.summit.api

import com.quarerix.summit.api.dto.lemmy.GetPersonMentionsResponse
import retrofit2.Call
import unnamed.ValueSupplier

class GetPersonMentionsErrorHandler(private val call: Call<GetPersonMentionsResponse>) : ValueSupplier {
    override fun get() = call.execute()
}
