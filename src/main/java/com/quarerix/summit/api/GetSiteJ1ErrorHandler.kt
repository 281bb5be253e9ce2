/*
 * Executes its own GetSiteResponse call synchronously on get(), returning the Retrofit Response.
 */
package com.quarerix.summit.api

import com.quarerix.summit.api.dto.lemmy.GetSiteResponse
import retrofit2.Call
import unnamed.ValueSupplier

class GetSiteJ1ErrorHandler(private val call: Call<GetSiteResponse>) : ValueSupplier {
    override fun get() = call.execute()
}
