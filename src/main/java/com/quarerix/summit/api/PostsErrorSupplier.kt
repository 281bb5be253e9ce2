/*
 * Exposes a Call as an ActionSupplier, and get() runs execute() on each call.
 */
package com.quarerix.summit.api

import unnamed.ActionSupplier
import retrofit2.Call

class PostsErrorSupplier(
  private val call: Call<*>,
) : ActionSupplier {
  override fun get(): Any? = call.execute()
}
