/*
 * Turns an ApiCall into an ActionSupplier whose get() repeats execute() on every call.
 */
package com.quarerix.summit.api

import unnamed.ActionSupplier
import unnamed.ApiCall

class PostErrorSupplier(
  private val call: ApiCall,
) : ActionSupplier {
  override fun get(): Any? = call.execute()
}
