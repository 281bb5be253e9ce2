package com.quarerix.summit.api

import unnamed.ApiCall
import unnamed.ValueSupplier

class ResolveCommentReportSupplier(
    private val call: ApiCall,
) : ValueSupplier {

    /**
     * Returns whatever execute yields, possibly null; callers cast it themselves.
     */
    override fun get(): Any? {
        return call.execute()
    }
}
