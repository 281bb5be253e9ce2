/*
 * Wraps an ApiCall as an ActionSupplier, and get() calls execute() anew each time.
 */
package com.quarerix.summit.api

import unnamed.ActionSupplier
import unnamed.ApiCall

class PrivateMessagesErrorSupplier(
  private val call: ApiCall,
) : ActionSupplier {
  override fun get(): Any? = call.execute()
}
