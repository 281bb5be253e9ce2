package com.quarerix.summit.api

import unnamed.ApiCall
import unnamed.ValueSupplier

class ResolvePrivateMessageReportSupplier(
    private val call: ApiCall,
) : ValueSupplier {

    /**
     * Exceptions thrown by execute propagate unchanged out of get().
     */
    override fun get(): Any? {
        return call.execute()
    }
}
