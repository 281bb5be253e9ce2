/*
 * Wraps an ApiCall as an ActionSupplier whose get() returns a fresh execute() result.
 */
package com.quarerix.summit.api

import unnamed.ActionSupplier
import unnamed.ApiCall

class GetCommentsResultErrorSupplier1(
  private val call: ApiCall
) : ActionSupplier {
  override fun get(): Any? = call.execute()
}
