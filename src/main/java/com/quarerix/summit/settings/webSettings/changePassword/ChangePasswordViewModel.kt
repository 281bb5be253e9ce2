/*
 * changePassword runs at most one server call at a time. The state goes to Loading, then to
 * Changed or Failed. The fragment calls errorShown after showing a failure, which brings the state
 * back to NotStarted.
 */
package com.quarerix.summit.settings.webSettings.changePassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.account.Account
import com.quarerix.summit.account.AccountManager
import com.quarerix.summit.api.LemmyApiClient
import com.quarerix.summit.api.NotAuthenticatedException
import kotlinx.coroutines.launch

/**
 * Changes the password of the account in use. The server ends the account's old sessions and
 * answers with a new token, which replaces the stored one so that later calls keep working.
 */
class ChangePasswordViewModel(
    lemmyApiClientFactory: LemmyApiClient.Factory,
    private val accountManager: AccountManager,
) : ViewModel() {

  sealed interface ChangePasswordState {
    data object NotStarted : ChangePasswordState

    data object Loading : ChangePasswordState

    data class Failed(val error: Throwable) : ChangePasswordState

    data object Changed : ChangePasswordState
  }

  private val apiClient = lemmyApiClientFactory.create()

  private val _state = MutableLiveData<ChangePasswordState>(ChangePasswordState.NotStarted)
  val state: LiveData<ChangePasswordState> = _state

  fun errorShown() {
    if (_state.value is ChangePasswordState.Failed) _state.value = ChangePasswordState.NotStarted
  }

  fun changePassword(currentPassword: String, newPassword: String, newPasswordVerify: String) {
    // A tap while a call runs is ignored. From Changed or Failed, a new attempt can start.
    if (_state.value == ChangePasswordState.Loading) return
    val account = accountManager.currentAccount.value as? Account
    // Any current-account value that is not an Account, null included, fails at once without a
    // server call.
    if (account == null) {
      _state.value = ChangePasswordState.Failed(NotAuthenticatedException())
      return
    }
    // Set before the launch, so a repeat call right after this one sees Loading.
    _state.value = ChangePasswordState.Loading
    viewModelScope.launch {
      apiClient.changeInstance(account.instance)
      // The API takes new, verify, current: a different order from this method's parameters.
      apiClient
          .changePassword(account, newPassword, newPasswordVerify, currentPassword)
          .onSuccess { token ->
            accountManager.addAccountAndSetCurrent(
                Account(
                    account.id,
                    true,
                    account.instance,
                    account.name,
                    account.displayName,
                    token,
                    account.defaultListingType,
                    account.defaultSortType,
                ))
            // Reached only after the account with the new token has been given to the account
            // manager.
            _state.value = ChangePasswordState.Changed
          }
          .onFailure { _state.value = ChangePasswordState.Failed(it) }
    }
  }
}
