package com.quarerix.summit.api

import unnamed.Call
import unnamed.ValueSupplier

/**
 * Each get() executes the wrapped call again; no result is cached.
 */
class LemmyApiV4AdapterCreateCommunitySupplier(private val call: Call): ValueSupplier {
    override fun get() = call.execute()
}
