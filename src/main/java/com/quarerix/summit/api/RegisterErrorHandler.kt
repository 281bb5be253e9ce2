package com.quarerix.summit.api

import unnamed.ValueSupplier
import retrofit2.Call

class RegisterErrorHandler(
  val call: Call<*>,
) : ValueSupplier {
  /**
   * Nothing is cached: every get() calls call.execute() again.
   */
  override fun get(): Any? {
    return call.execute()
  }
}
