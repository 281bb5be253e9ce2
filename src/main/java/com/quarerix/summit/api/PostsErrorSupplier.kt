/*
 * Exposes an ApiCall as an ActionSupplier, and get() runs execute() on each call.
 */
package com.quarerix.summit.api

import unnamed.ActionSupplier
import unnamed.ApiCall

class PostsErrorSupplier(
  private val call: ApiCall,
) : ActionSupplier {
  override fun get(): Any? = call.execute()
}
