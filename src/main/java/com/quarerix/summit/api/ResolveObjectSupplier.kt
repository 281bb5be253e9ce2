package com.quarerix.summit.api

import unnamed.ApiCall
import unnamed.ValueSupplier

class ResolveObjectSupplier(
    private val call: ApiCall,
) : ValueSupplier {

    /**
     * Repeated get() calls execute the same call repeatedly; nothing is remembered.
     */
    override fun get(): Any? {
        return call.execute()
    }
}
