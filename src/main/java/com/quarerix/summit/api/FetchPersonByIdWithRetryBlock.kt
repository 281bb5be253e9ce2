/*
 * Holds one person lookup by numeric id, so invoking the object runs fetchPerson again for the
 * stored account.
 */
package com.quarerix.summit.api

import com.quarerix.summit.account.Account

internal class FetchPersonByIdWithRetryBlock(
    private val client: AccountAwareLemmyClient,
    private val personId: Long,
    private val account: Account,
    private val force: Boolean,
) {
    /**
     * Reports the result to onResult, then returns it.
     */
    suspend operator fun invoke() =
        client.lemmyApiClient.fetchPerson(
            personId = personId,
            account = account,
            force = force,
        ).also { client.onResult(it, account) }
}
