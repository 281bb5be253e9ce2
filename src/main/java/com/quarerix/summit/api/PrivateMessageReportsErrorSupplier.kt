/*
 * Adapts a Call to ActionSupplier, and each get() returns a new execute() result.
 */
package com.quarerix.summit.api

import unnamed.ActionSupplier
import retrofit2.Call

class PrivateMessageReportsErrorSupplier(
  private val call: Call<*>,
) : ActionSupplier {
  override fun get(): Any? = call.execute()
}
