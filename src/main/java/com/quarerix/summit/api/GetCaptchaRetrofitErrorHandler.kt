/*
 * Requests a captcha by executing the wrapped call synchronously.
 */
package com.quarerix.summit.api

import com.quarerix.summit.api.dto.lemmy.GetCaptchaResponse
import retrofit2.Call
import unnamed.ValueSupplier

class GetCaptchaRetrofitErrorHandler(
    private val call: Call<GetCaptchaResponse>,
) : ValueSupplier {
    /**
     * A network failure throws IOException here.
     */
    override fun get() = call.execute()
}
