/*
 * Adapts an ApiCall to ActionSupplier, and every get() call runs execute() once.
 */
package com.quarerix.summit.api

import unnamed.ActionSupplier
import unnamed.ApiCall

class CommunityErrorSupplier(
    private val call: ApiCall,
) : ActionSupplier {
    override fun get(): Any? = call.execute()
}
