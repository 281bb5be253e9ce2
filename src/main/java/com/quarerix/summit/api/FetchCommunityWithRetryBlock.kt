/*
 * Holds one community lookup, by id or by name through Either, so invoking the object runs
 * fetchCommunity again for the stored account.
 */
package com.quarerix.summit.api

import com.quarerix.summit.account.Account
import com.quarerix.summit.api.dto.lemmy.CommunityId
import com.quarerix.summit.api.utils.Either

internal class FetchCommunityWithRetryBlock(
    private val client: AccountAwareLemmyClient,
    private val account: Account,
    private val idOrName: Either<CommunityId, String>,
    private val force: Boolean,
) {
    /**
     * Passes the result to onResult with the same account, then returns it unchanged.
     */
    suspend operator fun invoke() =
        client.lemmyApiClient.fetchCommunity(
            account = account,
            idOrName = idOrName,
            force = force,
        ).also { client.onResult(it, account) }
}
