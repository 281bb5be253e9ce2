/*
 * Invoking this calls fetchPersonByNameWithRetry with the fixed arguments null, null, 0, 0, null,
 * null and false.
 */
package com.quarerix.summit.api

internal class FetchPersonByNameWithRetryCall(
    private val client: AccountAwareLemmyClient,
) {
    suspend operator fun invoke() =
        client.fetchPersonByNameWithRetry(null, null, 0, 0, null, null, false)
}
