package com.quarerix.summit.api

import unnamed.ApiCall
import unnamed.ValueSupplier

class SaveUserSettingsSupplier(
    private val call: ApiCall,
) : ValueSupplier {

    /**
     * No error handling: anything execute throws leaves get() directly.
     */
    override fun get(): Any? {
        return call.execute()
    }
}
