package com.quarerix.summit.actions.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.account.AccountSettings
import com.quarerix.summit.actions.ActionsStore
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.LemmyAction

/** The queue of the user's actions, as the actions screens show it, with retry and removal. */
class ActionsUiViewModel(
    private val actionsStore: ActionsStore,
    private val accountSettings: AccountSettings,
) : ViewModel() {

  private val _actions = MutableLiveData<List<LemmyAction>>()

  /** All actions, the last queued first; unset until the first load. */
  val actions: LiveData<List<LemmyAction>> = _actions

  /** The tab of the actions list that is shown. */
  var tab = 0

  /** Whether the action last sent again had completed before (a rerun) rather than failed; kept for the page made again. */
  var rerunning = false

  private val _retrying = MutableLiveData(false)

  /** Whether an action is being sent again. */
  val retrying: LiveData<Boolean> = _retrying

  fun refresh() {
    viewModelScope.launch { _actions.value = actionsStore.getActions() }
  }

  private val _retryResult = MutableLiveData<Result<Unit>?>(null)

  /** How the last retry went, until [retryResultShown]; null while none is to be told. */
  val retryResult: LiveData<Result<Unit>?> = _retryResult

  /** Sends [action] again and shows how it went; the retry goes through even if the page that asked closes. */
  fun retry(action: LemmyAction) {
    _retrying.value = true
    viewModelScope.launch {
      _retryResult.value = withContext(NonCancellable) { accountSettings.retry(action) }
      val actions = actionsStore.getActions()
      _retrying.value = false
      _actions.value = actions
    }
  }

  fun retryResultShown() {
    _retryResult.value = null
  }

  /** Removes the action [id]; the removal goes through even if the page that asked closes at once. */
  fun delete(id: Long) =
      viewModelScope.launch {
        withContext(NonCancellable) { actionsStore.delete(id) }
        _actions.value = actionsStore.getActions()
      }
}
