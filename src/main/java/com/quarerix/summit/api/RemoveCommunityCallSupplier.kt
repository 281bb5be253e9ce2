/*
 * HTTP error statuses still come back as a Response, while network failures throw.
 */
package com.quarerix.summit.api

import retrofit2.Call
import unnamed.ActionSupplier

class RemoveCommunityCallSupplier(private val call: Call<*>) : ActionSupplier {
    override fun get(): Any {
        return call.execute()
    }

}
