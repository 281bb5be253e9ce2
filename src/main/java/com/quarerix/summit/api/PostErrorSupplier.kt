/*
 * Turns a Call into an ActionSupplier whose get() repeats execute() on every call.
 */
package com.quarerix.summit.api

import unnamed.ActionSupplier
import retrofit2.Call

class PostErrorSupplier(
  private val call: Call<*>,
) : ActionSupplier {
  override fun get(): Any? = call.execute()
}
