/*
 * Invoking this calls the client's fetchMentions with five nulls and false.
 */
package com.quarerix.summit.api

internal class FetchMentionsCall(
    private val client: AccountAwareLemmyClient,
) {
    suspend operator fun invoke() =
        client.fetchMentions(null, null, null, null, null, false)
}
