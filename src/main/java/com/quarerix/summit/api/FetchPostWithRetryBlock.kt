package com.quarerix.summit.api

import unnamed.ShareContent

internal class FetchPostWithRetryBlock(
    private val client: AccountAwareLemmyClient,
    private val id: ShareContent,
    private val force: Boolean,
) {
    /**
     * Uses client.account rather than an account from the constructor; the result is returned
     * directly.
     */
    suspend operator fun invoke() =
        client.lemmyApiClient.fetchPost(
            account = client.account,
            idOrName = id,
            force = force,
        )
}
