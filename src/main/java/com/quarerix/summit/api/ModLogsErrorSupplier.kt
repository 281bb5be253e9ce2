/*
 * Wraps a Call so ActionSupplier callers get its execute() result on each get().
 */
package com.quarerix.summit.api

import unnamed.ActionSupplier
import retrofit2.Call

class ModLogsErrorSupplier(
  private val call: Call<*>,
) : ActionSupplier {
  override fun get(): Any? = call.execute()
}
