package com.quarerix.summit.api

import unnamed.ApiCall
import unnamed.ValueSupplier

class UpdateCommunitySupplier(
    private val call: ApiCall,
) : ValueSupplier {

    /**
     * Failures from execute are not caught and reach get()'s caller.
     */
    override fun get(): Any? {
        return call.execute()
    }
}
