package com.quarerix.summit.api

import unnamed.ApiCall
import unnamed.ValueSupplier

class SaveCommentSupplier(
    private val call: ApiCall,
) : ValueSupplier {

    /**
     * Each get() triggers a fresh execute; the value is never stored.
     */
    override fun get(): Any? {
        return call.execute()
    }
}
