/*
 * Gives ActionSupplier access to a t00: each invoke() call returns whatever that t00's g()
 * returns.
 */
package com.quarerix.summit.api

import unnamed.ActionSupplier
import unnamed.t00

// Call supplier inlined by retrofitErrorHandler in LemmyApiV3Adapter.transferCommunity(..)
class LemmyApiV3AdapterTransferCommunityInlinedRetrofitErrorHandler(
    private val call: t00
) : ActionSupplier {
    override fun invoke(): Any? {
        return call.g()
    }
}
