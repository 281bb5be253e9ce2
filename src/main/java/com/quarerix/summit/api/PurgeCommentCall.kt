/*
 * Calls getApi().purgeComment with authHeader(account) and the PurgeComment form, returning its
 * result unchanged from this suspend function.
 */
package com.quarerix.summit.api

import com.quarerix.summit.account.Account
import com.quarerix.summit.api.dto.lemmy.PurgeComment

internal suspend fun LemmyApiClient.purgeCommentCall(account: Account, form: PurgeComment) =
    getApi().purgeComment(authHeader(account), form)
