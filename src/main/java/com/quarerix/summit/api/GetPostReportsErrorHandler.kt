/*
 * Runs the post-reports call on the current thread and returns the Response it yields.
 */
package com.quarerix.summit.api

import com.quarerix.summit.api.dto.lemmy.ListPostReportsResponse
import retrofit2.Call
import unnamed.ValueSupplier

class GetPostReportsErrorHandler(private val call: Call<ListPostReportsResponse>) : ValueSupplier {
    override fun get() = call.execute()
}
