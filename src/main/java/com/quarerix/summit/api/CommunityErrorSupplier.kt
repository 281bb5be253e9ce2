/*
 * Adapts a Call to ActionSupplier, and every get() call runs execute() once.
 */
package com.quarerix.summit.api

import unnamed.ActionSupplier
import retrofit2.Call

class CommunityErrorSupplier(
    private val call: Call<*>,
) : ActionSupplier {
    override fun get(): Any? = call.execute()
}
