package com.quarerix.summit.api

import unnamed.ApiCall
import unnamed.ValueSupplier

class ResolvePostReportSupplier(
    private val call: ApiCall,
) : ValueSupplier {

    /**
     * The result is passed through unchanged as Any?; callers cast it.
     */
    override fun get(): Any? {
        return call.execute()
    }
}
