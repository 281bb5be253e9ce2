/*
 * Runs a private message report request when get is called.
 */
package com.quarerix.summit.api

import com.quarerix.summit.api.dto.lemmy.PrivateMessageReportResponse
import retrofit2.Call
import unnamed.ValueSupplier

class CreatePrivateMessageReportRetrofitErrorHandler(
    private val call: Call<PrivateMessageReportResponse>,
) : ValueSupplier {
    /**
     * Blocks the calling thread, and calling get twice throws.
     */
    override fun get() = call.execute()
}
