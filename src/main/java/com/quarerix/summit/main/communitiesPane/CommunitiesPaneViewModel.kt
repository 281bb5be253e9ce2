package com.quarerix.summit.main.communitiesPane

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.account.AccountManager
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.user.UserCommunitiesManager
import com.quarerix.summit.user.UserCommunityItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/** The communities pane's state: the entries of the account in use, loaded again on [refresh] and on account changes. */
class CommunitiesPaneViewModel(
    private val userCommunitiesManager: UserCommunitiesManager,
    accountManager: AccountManager,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

  sealed interface State {
    data object Loading : State
    data class Loaded(val items: List<UserCommunityItem>) : State
    data class Failed(val error: Throwable) : State
  }

  private val _state = MutableLiveData<State>(State.Loading)
  val state: LiveData<State> = _state

  private var loadJob: Job? = null

  /** The feed or community last opened from the pane: kept over a rotation and the end of the process. */
  var selectedRef: CommunityRef?
    get() = savedStateHandle[KEY_SELECTED_REF]
    set(value) {
      savedStateHandle[KEY_SELECTED_REF] = value
    }

  /** What was last loaded for the account in use: the pane shows it again once a failure is told. */
  private var lastLoaded: State = State.Loading

  init {
    refresh()
    viewModelScope.launch {
      accountManager.currentAccount.drop(1).collect {
        lastLoaded = State.Loading
        _state.value = State.Loading
        refresh()
      }
    }
  }

  fun refresh() {
    loadJob?.cancel()
    loadJob = viewModelScope.launch {
      val result = userCommunitiesManager.refresh()
      // A load replaced by another one (the account changed) leaves the state to it.
      ensureActive()
      result.fold(
          onSuccess = { _state.value = State.Loaded(it).also { loaded -> lastLoaded = loaded } },
          onFailure = { _state.value = State.Failed(it) },
      )
    }
  }

  /** The failure was told: the pane goes back to what it last loaded, and a view made again doesn't tell it again. */
  fun failureShown() {
    _state.value = lastLoaded
  }

  companion object {
    private const val KEY_SELECTED_REF = "selectedRef"
  }
}
