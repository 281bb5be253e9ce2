/*
 * Wraps a Call in ActionSupplier, and each get() call runs execute() again.
 */
package com.quarerix.summit.api

import unnamed.ActionSupplier
import retrofit2.Call

class PostReportsErrorSupplier(
  private val call: Call<*>,
) : ActionSupplier {
  override fun get(): Any? = call.execute()
}
