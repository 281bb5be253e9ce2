/*
 * Supplies the private-message-reports Response by synchronously executing the held call;
 * IOException propagates on network failure.
 */
package com.quarerix.summit.api

import com.quarerix.summit.api.dto.lemmy.ListPrivateMessageReportsResponse
import retrofit2.Call
import unnamed.ValueSupplier

class GetPrivateMessageReportsErrorHandler(private val call: Call<ListPrivateMessageReportsResponse>) : ValueSupplier {
    override fun get() = call.execute()
}
