/*
 * Invoking this calls the client's fetchPostReports with four nulls and false.
 */
package com.quarerix.summit.api

internal class FetchPostReportsCall(
    private val client: AccountAwareLemmyClient,
) {
    suspend operator fun invoke() =
        client.fetchPostReports(null, null, null, null, false)
}
