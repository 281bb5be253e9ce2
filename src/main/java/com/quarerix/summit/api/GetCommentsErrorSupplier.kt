/*
 * Adapts a held ApiCall to ActionSupplier, so each get() call runs execute() again.
 */
package com.quarerix.summit.api

import unnamed.ActionSupplier
import unnamed.ApiCall

class GetCommentsErrorSupplier(
  private val call: ApiCall
) : ActionSupplier {
  override fun get(): Any? = call.execute()
}
