package com.quarerix.summit.api

import unnamed.ApiCall
import unnamed.ValueSupplier

class SavePostSupplier(
    private val call: ApiCall,
) : ValueSupplier {

    /**
     * Result may be null; it is returned exactly as execute returns it.
     */
    override fun get(): Any? {
        return call.execute()
    }
}
