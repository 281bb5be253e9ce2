/*
 * Lets an ActionSupplier caller run a t00: invoke() returns the value of that t00's g() call.
 */
package com.quarerix.summit.api

import unnamed.ActionSupplier
import unnamed.t00

// Call supplier inlined by retrofitErrorHandler in LemmyApiV3Adapter.updateCommunity(..)
class LemmyApiV3AdapterUpdateCommunityInlinedRetrofitErrorHandler(
    private val call: t00
) : ActionSupplier {
    override fun invoke(): Any? {
        return call.g()
    }
}
