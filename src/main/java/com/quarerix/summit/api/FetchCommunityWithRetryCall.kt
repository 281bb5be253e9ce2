/*
 * Invoking this calls fetchCommunityWithRetry with the fixed arguments null, false, null.
 */
package com.quarerix.summit.api

internal class FetchCommunityWithRetryCall(
    private val client: AccountAwareLemmyClient,
) {
    suspend operator fun invoke() =
        client.fetchCommunityWithRetry(null, false, null)
}
