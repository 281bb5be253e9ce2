/*
 * Invoking this calls the client's fetchPersonByIdWithRetry with the fixed arguments 0L, null and
 * false.
 */
package com.quarerix.summit.api

internal class FetchPersonByIdWithRetryCall(
    private val client: AccountAwareLemmyClient,
) {
    suspend operator fun invoke() =
        client.fetchPersonByIdWithRetry(0L, null, false)
}
