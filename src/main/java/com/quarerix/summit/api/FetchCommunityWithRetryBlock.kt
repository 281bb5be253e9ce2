package com.quarerix.summit.api

import com.quarerix.summit.account.Account
import unnamed.ShareContent

internal class FetchCommunityWithRetryBlock(
    private val client: AccountAwareLemmyClient,
    private val account: Account,
    private val idOrName: ShareContent,
    private val force: Boolean,
) {
    /**
     * The account passed to fetchCommunity is the same one reported to onResult with its result.
     */
    suspend operator fun invoke() =
        client.lemmyApiClient.fetchCommunity(
            account = account,
            idOrName = idOrName,
            force = force,
        ).also { client.onResult(it, account) }
}
