/*
 * Invoking this calls the client's fetchPostWithRetry with null and false.
 */
package com.quarerix.summit.api

internal class FetchPostWithRetryCall(
    private val client: AccountAwareLemmyClient,
) {
    suspend operator fun invoke() =
        client.fetchPostWithRetry(null, false)
}
