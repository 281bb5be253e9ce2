package com.quarerix.summit.login

import com.quarerix.summit.account.Account
import com.quarerix.summit.account.AccountManager
import com.quarerix.summit.api.LemmyApiClient

/**
 * Turns a session token into a stored account: asks the instance whose token it is, stores the
 * account with its token and makes it the account in use. Login and sign-up both end here.
 */
class AccountLogin(private val accountManager: AccountManager) {

  /** Signs [username] in on the instance [apiClient] points at and stores the account. */
  suspend fun login(
      apiClient: LemmyApiClient,
      username: String,
      password: String,
      twoFactorCode: String?,
  ): Result<Account> =
      apiClient.login(username, password, twoFactorCode).fold(
          onSuccess = { token -> onTokenReceived(apiClient, token) },
          onFailure = { Result.failure(it) },
      )

  /** Stores the account the token of [apiClient]'s instance belongs to and switches to it. */
  suspend fun onTokenReceived(apiClient: LemmyApiClient, token: String): Result<Account> {
    val instance = apiClient.instance
    // The token alone identifies the user; the site answer says who it is.
    val provisional = Account(0L, false, instance, "", null, token, 0, 0)
    val site = apiClient.fetchSite(provisional, true).getOrElse { return Result.failure(it) }
    val localUserView =
        site.myUser?.localUserView ?: return Result.failure(IllegalStateException("No user for the token"))
    val person = localUserView.person
    val account =
        Account(
            person.id,
            true,
            instance,
            person.name,
            person.displayName,
            token,
            localUserView.localUser.defaultListingType.ordinal,
            localUserView.localUser.defaultSortType.ordinal,
        )
    accountManager.addAccountAndSetCurrent(account)
    return Result.success(account)
  }
}
