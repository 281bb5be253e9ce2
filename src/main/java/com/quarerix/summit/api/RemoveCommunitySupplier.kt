package com.quarerix.summit.api

import unnamed.ApiCall
import unnamed.ValueSupplier

class RemoveCommunitySupplier(
    private val call: ApiCall,
) : ValueSupplier {

    /**
     * Each get() executes the call anew, returning its untyped result.
     */
    override fun get(): Any? {
        return call.execute()
    }
}
