/*
 * Adapts an ApiCall to ActionSupplier, and get() returns the untyped execute() result each call.
 */
package com.quarerix.summit.api

import unnamed.ActionSupplier
import unnamed.ApiCall

class PersonMentionsErrorSupplier(
  private val call: ApiCall,
) : ActionSupplier {
  override fun get(): Any? = call.execute()
}
