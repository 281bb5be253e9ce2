package com.quarerix.summit.api

import unnamed.ValueSupplier
import retrofit2.Call

/**
 * Each get() calls execute() again; no result is kept between calls.
 */
class CreatePrivateMessageReportErrorHandler(private val call: Call<*>) : ValueSupplier {
  override fun get() = call.execute()
}
