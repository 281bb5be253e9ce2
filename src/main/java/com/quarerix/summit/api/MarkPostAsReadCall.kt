/*
 * Forwards a MarkPostAsRead form to getApi().markPostAsRead, with authHeader(account) as the first
 * argument.
 */
package com.quarerix.summit.api

import com.quarerix.summit.account.Account
import com.quarerix.summit.api.dto.lemmy.MarkPostAsRead

internal suspend fun LemmyApiClient.markPostAsReadCall(
    account: Account,
    form: MarkPostAsRead,
) = getApi().markPostAsRead(authHeader(account), form)
