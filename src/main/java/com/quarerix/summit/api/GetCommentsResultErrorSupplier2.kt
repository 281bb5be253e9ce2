/*
 * Turns a Call into an ActionSupplier, and each get() call runs execute() anew.
 */
package com.quarerix.summit.api

import unnamed.ActionSupplier
import retrofit2.Call

class GetCommentsResultErrorSupplier2(
  private val call: Call<*>
) : ActionSupplier {
  override fun get(): Any? = call.execute()
}
