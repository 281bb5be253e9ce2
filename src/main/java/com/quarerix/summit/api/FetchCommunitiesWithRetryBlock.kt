/*
 * Holds the arguments of one community-listing request, so invoking the object runs the request
 * again and each run reports its result to the client.
 */
package com.quarerix.summit.api

import com.quarerix.summit.account.Account
import com.quarerix.summit.api.dto.lemmy.ListingType
import com.quarerix.summit.api.dto.lemmy.SortType

internal class FetchCommunitiesWithRetryBlock(
    private val client: AccountAwareLemmyClient,
    private val account: Account,
    private val sortType: SortType,
    private val listingType: ListingType,
    private val pageCursor: String?,
    private val page: Int,
    private val limit: Int,
) {
    /**
     * The also block hands the result and account to onResult, then returns that same result to
     * the caller.
     */
    suspend operator fun invoke() =
        client.lemmyApiClient.fetchCommunities(
            account = account,
            sortType = sortType,
            listingType = listingType,
            pageCursor = pageCursor,
            page = page,
            limit = limit,
        ).also { client.onResult(it, account) }
}
