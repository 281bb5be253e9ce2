package com.quarerix.summit.api

import unnamed.ApiCall
import unnamed.ValueSupplier

class SearchSupplier(
    private val call: ApiCall,
) : ValueSupplier {

    /**
     * Calling get() twice executes the call twice; results aren't cached.
     */
    override fun get(): Any? {
        return call.execute()
    }
}
