/*
 * Holds one person lookup by name, with sort, paging and content options, so invoking the object
 * runs fetchPerson again for the stored account and reports the result.
 */
package com.quarerix.summit.api

import com.quarerix.summit.account.Account
import com.quarerix.summit.api.dto.lemmy.SortType

internal class FetchPersonByNameWithRetryBlock(
    private val client: AccountAwareLemmyClient,
    private val name: String,
    private val sortType: SortType?,
    private val page: Int,
    private val limit: Int,
    private val account: Account,
    private val force: Boolean,
    private val includeContent: Boolean?,
) {
    /**
     * sortType and includeContent may be null and are passed through unchanged.
     */
    suspend operator fun invoke() =
        client.lemmyApiClient.fetchPerson(
            name = name,
            sort = sortType,
            page = page,
            limit = limit,
            account = account,
            force = force,
            includeContent = includeContent,
        ).also { client.onResult(it, account) }
}
