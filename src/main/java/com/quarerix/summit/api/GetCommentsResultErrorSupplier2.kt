/*
 * Turns an ApiCall into an ActionSupplier, and each get() call runs execute() anew.
 */
package com.quarerix.summit.api

import unnamed.ActionSupplier
import unnamed.ApiCall

class GetCommentsResultErrorSupplier2(
  private val call: ApiCall
) : ActionSupplier {
  override fun get(): Any? = call.execute()
}
