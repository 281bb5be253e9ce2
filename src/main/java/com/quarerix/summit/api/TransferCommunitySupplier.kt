package com.quarerix.summit.api

import unnamed.ApiCall
import unnamed.ValueSupplier

class TransferCommunitySupplier(
    private val call: ApiCall,
) : ValueSupplier {

    /**
     * Returns execute's untyped result unchanged; callers must cast it.
     */
    override fun get(): Any? {
        return call.execute()
    }
}
