/*
 * Wraps a Call as an ActionSupplier, and get() calls execute() anew each time.
 */
package com.quarerix.summit.api

import unnamed.ActionSupplier
import retrofit2.Call

class PrivateMessagesErrorSupplier(
  private val call: Call<*>,
) : ActionSupplier {
  override fun get(): Any? = call.execute()
}
