/*
 * Passes authHeader(account) and the comment-reply form to getApi().markReplyAsRead; being
 * suspend, it must run inside a coroutine.
 */
package com.quarerix.summit.api

import com.quarerix.summit.account.Account
import com.quarerix.summit.api.dto.lemmy.MarkCommentReplyAsRead

internal suspend fun LemmyApiClient.markReplyAsReadCall(
    account: Account,
    form: MarkCommentReplyAsRead,
) = getApi().markReplyAsRead(authHeader(account), form)
