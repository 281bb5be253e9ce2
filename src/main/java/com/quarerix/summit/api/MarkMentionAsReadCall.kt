/*
 * Sends a MarkPersonMentionAsRead form through getApi().markMentionAsRead, passing
 * authHeader(account) alongside it and returning its result.
 */
package com.quarerix.summit.api

import com.quarerix.summit.account.Account
import com.quarerix.summit.api.dto.lemmy.MarkPersonMentionAsRead

internal suspend fun LemmyApiClient.markMentionAsReadCall(
    account: Account,
    form: MarkPersonMentionAsRead,
) = getApi().markMentionAsRead(authHeader(account), form)
