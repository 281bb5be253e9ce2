package com.quarerix.summit.you

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.account.Account
import com.quarerix.summit.account.AccountManager
import com.quarerix.summit.api.AccountAwareLemmyClient
import com.quarerix.summit.api.dto.lemmy.GetUnreadCountResponse
import com.quarerix.summit.api.dto.lemmy.PersonView
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import unnamed.Identifiable

/**
 * The You screen's data: the account in use and, for a signed-in account, its person (name,
 * counts) and unread inbox count, reloaded whenever the account in use changes.
 */
class YouScreenViewModel(
    private val apiClient: AccountAwareLemmyClient,
    private val accountManager: AccountManager,
) : ViewModel() {

  data class YouModel(
      val account: Identifiable,
      val personView: PersonView? = null,
      val unreadCount: GetUnreadCountResponse? = null,
      val isLoading: Boolean = false,
      val error: Throwable? = null,
  )

  private val _model = MutableLiveData<YouModel>()
  val model: LiveData<YouModel> = _model

  private var loadJob: Job? = null

  init {
    // The screen's onResume makes the first load (refresh).
    viewModelScope.launch { accountManager.currentAccount.drop(1).collect { load(it, force = true) } }
  }

  fun refresh() {
    load(accountManager.currentAccount.value, force = true)
  }

  private fun load(current: Identifiable, force: Boolean) {
    loadJob?.cancel()
    val account = current as? Account
    if (account == null) {
      _model.value = YouModel(current)
      return
    }
    _model.value = YouModel(account, isLoading = true)
    loadJob =
        viewModelScope.launch {
          val person = apiClient.fetchPersonByIdWithRetry(account.id, account, force)
          val unread = apiClient.lemmyApiClient.fetchUnreadCount(account, force)
          // A load replaced by another one (the account changed) leaves the model to it.
          ensureActive()
          _model.value =
              YouModel(
                  account,
                  personView = person.getOrNull()?.personView,
                  unreadCount = unread.getOrNull(),
                  error = person.exceptionOrNull(),
              )
        }
  }
}
