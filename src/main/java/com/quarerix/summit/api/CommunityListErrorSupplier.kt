/*
 * Exposes a Call through ActionSupplier, with get() returning execute()'s result every time.
 */
package com.quarerix.summit.api

import unnamed.ActionSupplier
import retrofit2.Call

class CommunityListErrorSupplier(
  private val call: Call<*>
) : ActionSupplier {
  override fun get(): Any? = call.execute()
}
