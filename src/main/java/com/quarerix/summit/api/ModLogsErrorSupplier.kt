/*
 * Wraps an ApiCall so ActionSupplier callers get its execute() result on each get().
 */
package com.quarerix.summit.api

import unnamed.ActionSupplier
import unnamed.ApiCall

class ModLogsErrorSupplier(
  private val call: ApiCall,
) : ActionSupplier {
  override fun get(): Any? = call.execute()
}
