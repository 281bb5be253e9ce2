/*
 * Wraps a Call as an ActionSupplier whose get() returns a fresh execute() result.
 */
package com.quarerix.summit.api

import unnamed.ActionSupplier
import retrofit2.Call

class GetCommentsResultErrorSupplier1(
  private val call: Call<*>
) : ActionSupplier {
  override fun get(): Any? = call.execute()
}
