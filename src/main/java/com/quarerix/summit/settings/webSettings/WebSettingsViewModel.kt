package com.quarerix.summit.settings.webSettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.account.Account
import com.quarerix.summit.account.AccountManager
import com.quarerix.summit.api.LemmyApiClient
import com.quarerix.summit.api.NotAuthenticatedException
import com.quarerix.summit.api.dto.lemmy.Language
import com.quarerix.summit.api.dto.lemmy.LocalUserView
import com.quarerix.summit.api.dto.lemmy.SaveUserSettings
import kotlinx.coroutines.launch

/**
 * The settings the server keeps for the account in use (its name, bio, email, NSFW, bot flag and
 * the languages it reads), loaded from the site and saved back to the server.
 */
class WebSettingsViewModel(
    private val accountManager: AccountManager,
    private val apiClient: LemmyApiClient,
) : ViewModel() {

  /** What the server holds for [account], with the languages its instance offers. */
  data class WebSettings(
      val account: Account,
      val localUserView: LocalUserView,
      val allLanguages: List<Language>,
      val discussionLanguages: List<Int>,
  )

  sealed interface LoadState {
    data object Loading : LoadState

    data class Loaded(val settings: WebSettings) : LoadState

    data class Failed(val error: Throwable) : LoadState
  }

  sealed interface SaveState {
    data object Idle : SaveState

    data object Saving : SaveState

    data object Saved : SaveState

    data class Failed(val error: Throwable) : SaveState
  }

  private val _loadState = MutableLiveData<LoadState>()
  val loadState: LiveData<LoadState> = _loadState

  private val _saveState = MutableLiveData<SaveState>(SaveState.Idle)
  val saveState: LiveData<SaveState> = _saveState

  /** The languages chosen on this page, sent with the next save. */
  val discussionLanguages = MutableLiveData<List<Int>>()

  fun load(force: Boolean) {
    val account = accountManager.currentAccount.value as? Account
    if (account == null) {
      _loadState.value = LoadState.Failed(NotAuthenticatedException())
      return
    }
    _loadState.value = LoadState.Loading
    viewModelScope.launch {
      apiClient.changeInstance(account.instance)
      apiClient
          .fetchSite(account, force)
          .onSuccess { site ->
            val myUser = site.myUser
            if (myUser == null) {
              _loadState.value = LoadState.Failed(NotAuthenticatedException())
              return@onSuccess
            }
            discussionLanguages.value = myUser.discussionLanguages
            _loadState.value =
                LoadState.Loaded(
                    WebSettings(account, myUser.localUserView, site.allLanguages, myUser.discussionLanguages))
          }
          .onFailure { _loadState.value = LoadState.Failed(it) }
    }
  }

  fun save(displayName: String, bio: String, email: String, showNsfw: Boolean, botAccount: Boolean) {
    val settings = (_loadState.value as? LoadState.Loaded)?.settings ?: return
    if (_saveState.value == SaveState.Saving) return
    _saveState.value = SaveState.Saving
    val form =
        SaveUserSettings(
            showNsfw = showNsfw,
            displayName = displayName,
            email = email,
            bio = bio,
            botAccount = botAccount,
            discussionLanguages = discussionLanguages.value,
        )
    viewModelScope.launch {
      apiClient
          // The account as stored now: a password changed from this page gave it a new token.
          .saveUserSettings(accountManager.getAccountById(settings.account.id) ?: settings.account, form)
          .onSuccess {
            _saveState.value = SaveState.Saved
            load(true)
          }
          .onFailure { _saveState.value = SaveState.Failed(it) }
    }
  }

  fun onSaveStateShown() {
    _saveState.value = SaveState.Idle
  }
}
