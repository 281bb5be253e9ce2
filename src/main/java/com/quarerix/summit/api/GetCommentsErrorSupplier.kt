/*
 * Adapts a held Call to ActionSupplier, so each get() call runs execute() again.
 */
package com.quarerix.summit.api

import unnamed.ActionSupplier
import retrofit2.Call

class GetCommentsErrorSupplier(
  private val call: Call<*>
) : ActionSupplier {
  override fun get(): Any? = call.execute()
}
