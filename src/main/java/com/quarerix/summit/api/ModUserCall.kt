/*
 * Forwards an AddModToCommunity form to getApi().addModToCommunity together with
 * authHeader(account), returning the call's result.
 */
package com.quarerix.summit.api

import com.quarerix.summit.account.Account
import com.quarerix.summit.api.dto.lemmy.AddModToCommunity

internal suspend fun LemmyApiClient.modUserCall(account: Account, form: AddModToCommunity) =
    getApi().addModToCommunity(authHeader(account), form)
