/*
 * Wraps an ApiCall in ActionSupplier, and each get() call runs execute() again.
 */
package com.quarerix.summit.api

import unnamed.ActionSupplier
import unnamed.ApiCall

class PostReportsErrorSupplier(
  private val call: ApiCall,
) : ActionSupplier {
  override fun get(): Any? = call.execute()
}
