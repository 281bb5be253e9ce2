package com.quarerix.summit.api

import unnamed.ApiCall
import unnamed.ValueSupplier

class RemoveCommentSupplier(
    private val call: ApiCall,
) : ValueSupplier {

    /**
     * Every get() runs the call again; no result is cached.
     */
    override fun get(): Any? {
        return call.execute()
    }
}
