/*
 * Adapts an ApiCall to ActionSupplier, and each get() returns a new execute() result.
 */
package com.quarerix.summit.api

import unnamed.ActionSupplier
import unnamed.ApiCall

class PrivateMessageReportsErrorSupplier(
  private val call: ApiCall,
) : ActionSupplier {
  override fun get(): Any? = call.execute()
}
