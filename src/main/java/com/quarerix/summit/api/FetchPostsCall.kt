/*
 * Invoking this calls fetchPosts with six nulls, then false, then four nulls.
 */
package com.quarerix.summit.api

internal class FetchPostsCall(
    private val client: AccountAwareLemmyClient,
) {
    suspend operator fun invoke() =
        client.fetchPosts(null, null, null, null, null, null, false, null, null, null, null)
}
