/*
 * Exposes an ApiCall through ActionSupplier, with get() returning execute()'s result every time.
 */
package com.quarerix.summit.api

import unnamed.ActionSupplier
import unnamed.ApiCall

class CommunityListErrorSupplier(
  private val call: ApiCall
) : ActionSupplier {
  override fun get(): Any? = call.execute()
}
