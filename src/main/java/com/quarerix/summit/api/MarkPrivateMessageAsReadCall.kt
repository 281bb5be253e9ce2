/*
 * A suspending wrapper hands a MarkPrivateMessageAsRead form and authHeader(account) to
 * getApi().markPrivateMessageAsRead and returns that call's result.
 */
package com.quarerix.summit.api

import com.quarerix.summit.account.Account
import com.quarerix.summit.api.dto.lemmy.MarkPrivateMessageAsRead

internal suspend fun LemmyApiClient.markPrivateMessageAsReadCall(
    account: Account,
    form: MarkPrivateMessageAsRead,
) = getApi().markPrivateMessageAsRead(authHeader(account), form)
