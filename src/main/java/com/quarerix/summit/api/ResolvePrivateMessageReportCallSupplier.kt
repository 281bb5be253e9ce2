/*
 * get() delegates to Call.execute(), so I/O failures propagate as IOException.
 */
package com.quarerix.summit.api

import retrofit2.Call
import unnamed.ActionSupplier

class ResolvePrivateMessageReportCallSupplier(val call: Call<*>) : ActionSupplier {
    override fun get(): Any {
        return call.execute()
    }
}
