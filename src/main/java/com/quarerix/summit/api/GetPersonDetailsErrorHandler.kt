/*
 * Supplies a person-details Response by executing the held call; network failures surface as
 * IOException.
 */
package com.quarerix.summit.api

import com.quarerix.summit.api.dto.lemmy.GetPersonDetailsResponse
import retrofit2.Call
import unnamed.ValueSupplier

class GetPersonDetailsErrorHandler(private val call: Call<GetPersonDetailsResponse>) : ValueSupplier {
    override fun get() = call.execute()
}
