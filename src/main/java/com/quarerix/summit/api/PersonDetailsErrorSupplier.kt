/*
 * Lets a Call serve as an ActionSupplier, and get() runs execute() per call.
 */
package com.quarerix.summit.api

import unnamed.ActionSupplier
import retrofit2.Call

class PersonDetailsErrorSupplier(
    private val call: Call<*>,
) : ActionSupplier {
    override fun get(): Any? = call.execute()
}
