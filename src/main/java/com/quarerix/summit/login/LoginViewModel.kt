package com.quarerix.summit.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.account.Account
import com.quarerix.summit.api.LemmyApiClient
import kotlinx.coroutines.launch

/** The login form's work: signs in on the chosen instance and stores the account. */
class LoginViewModel(
    lemmyApiClientFactory: LemmyApiClient.Factory,
    private val accountLogin: AccountLogin,
) : ViewModel() {

  sealed interface LoginState {
    data object Idle : LoginState

    data object Loading : LoginState

    data class Failed(val error: Throwable) : LoginState

    data class LoggedIn(val account: Account) : LoginState
  }

  private val apiClient = lemmyApiClientFactory.create()

  private val _state = MutableLiveData<LoginState>(LoginState.Idle)
  val state: LiveData<LoginState> = _state

  fun login(instance: String, username: String, password: String, twoFactorCode: String?) {
    if (_state.value == LoginState.Loading) return
    _state.value = LoginState.Loading
    viewModelScope.launch {
      // An instance that makes no address (blank, or with spaces) is refused as the server's errors are.
      try {
        // A slash at its end (as a pasted address has) is no part of the instance the account is stored with.
        apiClient.changeInstance(instance.trim().trimEnd('/'))
      } catch (e: IllegalArgumentException) {
        _state.value = LoginState.Failed(e)
        return@launch
      }
      accountLogin
          .login(apiClient, username.trim(), password, twoFactorCode)
          .onSuccess { _state.value = LoginState.LoggedIn(it) }
          .onFailure { _state.value = LoginState.Failed(it) }
    }
  }
}
