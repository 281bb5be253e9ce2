/*
 * Adapts a Call to ActionSupplier, and get() returns the untyped execute() result each call.
 */
package com.quarerix.summit.api

import unnamed.ActionSupplier
import retrofit2.Call

class PersonMentionsErrorSupplier(
  private val call: Call<*>,
) : ActionSupplier {
  override fun get(): Any? = call.execute()
}
