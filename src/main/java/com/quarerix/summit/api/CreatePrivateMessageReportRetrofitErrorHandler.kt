package com.quarerix.summit.api

import unnamed.Call
import unnamed.ValueSupplier

/**
 * Supplies the report call's result; it is executed when get() runs, not when constructed.
 */
class CreatePrivateMessageReportRetrofitErrorHandler(
    private val call: Call<ResponseBody>,
) : ValueSupplier {
    /**
     * Anything execute() throws passes straight out of get(); nothing is caught here.
     */
    override fun get() = call.execute()
}
