/*
 * Invoking this calls the client's fetchModLogs with seven nulls followed by false.
 */
package com.quarerix.summit.api

internal class FetchModLogsCall(
    private val client: AccountAwareLemmyClient,
) {
    suspend operator fun invoke() =
        client.fetchModLogs(null, null, null, null, null, null, null, false)
}
