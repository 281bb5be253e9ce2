package com.quarerix.summit.api

import unnamed.ApiCall
import unnamed.ValueSupplier

class RemovePostSupplier(
    private val call: ApiCall,
) : ValueSupplier {

    /**
     * Nothing is caught here, so failures from execute reach the caller.
     */
    override fun get(): Any? {
        return call.execute()
    }
}
