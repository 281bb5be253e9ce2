/*
 * Sends a private message request when get is called.
 */
package com.quarerix.summit.api

import com.quarerix.summit.api.dto.lemmy.PrivateMessageResponse
import retrofit2.Call
import unnamed.ValueSupplier

class CreatePrivateMessageRetrofitErrorHandler(
    private val call: Call<PrivateMessageResponse>,
) : ValueSupplier {
    /**
     * Non-2xx replies come back as a Response and are not thrown.
     */
    override fun get() = call.execute()
}
