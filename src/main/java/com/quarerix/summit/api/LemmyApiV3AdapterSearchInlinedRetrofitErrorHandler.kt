/*
 * Wraps a t00 so that an ActionSupplier caller gets the return value of its g() from invoke().
 */
package com.quarerix.summit.api

import unnamed.ActionSupplier
import unnamed.t00

// Call supplier inlined by retrofitErrorHandler in LemmyApiV3Adapter.search(..)
class LemmyApiV3AdapterSearchInlinedRetrofitErrorHandler(
    private val call: t00
) : ActionSupplier {
    override fun invoke(): Any? {
        return call.g()
    }
}
