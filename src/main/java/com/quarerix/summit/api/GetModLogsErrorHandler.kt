/*
 * Blocks the caller while the modlog call runs, then returns its Retrofit Response.
 */
package com.quarerix.summit.api

import com.quarerix.summit.api.dto.lemmy.GetModlogResponse
import retrofit2.Call
import unnamed.ValueSupplier

class GetModLogsErrorHandler(private val call: Call<GetModlogResponse>) : ValueSupplier {
    override fun get() = call.execute()
}
