package com.quarerix.summit.lemmy.communityInfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.account.Account
import com.quarerix.summit.account.AccountManager
import com.quarerix.summit.api.LemmyApiClient
import com.quarerix.summit.api.NotAuthenticatedException
import com.quarerix.summit.api.dto.lemmy.CommunityModeratorView
import com.quarerix.summit.api.dto.lemmy.CommunityView
import com.quarerix.summit.api.utils.Either
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.lemmy.utils.actions.CommunityActions
import com.quarerix.summit.preferences.AppPreferences
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * What a community is about (its description, counts and moderators), and following or blocking
 * it, on the instance in use.
 */
class CommunityInfoViewModel(
    lemmyApiClientFactory: LemmyApiClient.Factory,
    private val accountManager: AccountManager,
    @JvmField val communityActions: CommunityActions,
    @JvmField val preferences: AppPreferences,
) : ViewModel() {

  sealed interface State {
    data object Loading : State

    data class Loaded(val info: CommunityInfo) : State

    data class Failed(val error: Throwable) : State
  }

  data class CommunityInfo(
      val instance: String,
      val communityView: CommunityView,
      val moderators: List<CommunityModeratorView>,
  ) {
    /** The community as a page of the instance it is viewed on. */
    val communityRef: CommunityRef.CommunityRefByName
      get() {
        val community = communityView.community
        val home =
            if (community.local) instance else android.net.Uri.parse(community.actorId).host
        return CommunityRef.CommunityRefByName(community.name, home)
      }
  }

  /** Pages the user asked to open from this screen, for the screen to open. */
  class PageLauncher {
    private val _pages = MutableLiveData<CommunityRef?>()
    val pages: LiveData<CommunityRef?> = _pages

    fun launchPage(communityRef: CommunityRef) {
      _pages.value = communityRef
    }

    fun onPageLaunched() {
      _pages.value = null
    }
  }

  private val apiClient = lemmyApiClientFactory.create()

  @JvmField val pageLauncher = PageLauncher()

  private val _state = MutableLiveData<State>()
  val state: LiveData<State> = _state

  private val _actionError = MutableLiveData<Throwable?>()

  /** The last follow this screen asked for that failed, or a guest's block, until [actionErrorShown]. */
  val actionError: LiveData<Throwable?> = _actionError

  private val _blockChange = MutableLiveData<CommunityActions.CommunityChange?>()

  /** The last block or unblock of the community, done or failed, until [blockChangeShown]. */
  val blockChange: LiveData<CommunityActions.CommunityChange?> = _blockChange

  private var communityRef: CommunityRef.CommunityRefByName? = null

  /** The follows and blocks this screen asked for, until their outcome comes; another screen's outcome is its own to tell. */
  private val changesAsked = HashSet<Pair<Int, CommunityActions.Kind>>()

  private var loadJob: Job? = null

  init {
    // The community carries the account's own state (whether it follows or blocks it): a switch
    // of account loads it again, as that account sees it.
    viewModelScope.launch { accountManager.currentAccount.drop(1).collect { refresh(force = true) } }
    viewModelScope.launch {
      communityActions.communityChanges.collect { change ->
        val asked = changesAsked.remove(change.communityId to change.kind)
        val info = (_state.value as? State.Loaded)?.info ?: return@collect
        if (change.communityId != info.communityView.community.id) return@collect
        // A block or unblock gets its own message (a guest's still gets the sign-in one).
        val ownMessage =
            change.kind == CommunityActions.Kind.Block &&
                change.result.exceptionOrNull() !is NotAuthenticatedException
        change.result.fold(
            onSuccess = { _state.value = State.Loaded(info.copy(communityView = it)) },
            onFailure = { if (asked && !ownMessage) _actionError.value = it },
        )
        if (asked && ownMessage) _blockChange.value = change
      }
    }
  }

  /** Shows [communityRef], loading it unless it is the one shown. */
  fun setCommunity(communityRef: CommunityRef.CommunityRefByName) {
    if (this.communityRef == communityRef && _state.value != null) return
    this.communityRef = communityRef
    refresh(force = true)
  }

  /** Loads the community again; [force] skips any cache. */
  fun refresh(force: Boolean) {
    val communityRef = communityRef ?: return
    loadJob?.cancel()
    if (_state.value !is State.Loaded) {
      _state.value = State.Loading
    }
    loadJob = viewModelScope.launch {
      val current = accountManager.currentAccount.value
      val instance = current.title
      apiClient.changeInstance(instance)
      val name =
          if (communityRef.instance == null || communityRef.instance == instance) {
            communityRef.name
          } else {
            communityRef.fullName
          }
      apiClient
          .fetchCommunity(current as? Account, Either.Right(name), force)
          .fold(
              onSuccess = {
                _state.value =
                    State.Loaded(CommunityInfo(instance, it.communityView, it.moderators))
              },
              onFailure = { _state.value = State.Failed(it) },
          )
    }
  }

  /** Blocks the community, or unblocks it if it is blocked. */
  fun toggleBlock() {
    val info = (_state.value as? State.Loaded)?.info ?: return
    blockCommunity(info.communityView.community.id, !info.communityView.blocked)
  }

  /** Follows the community ([subscribe]) or stops following it. */
  fun updateSubscription(communityId: Int, subscribe: Boolean) {
    changesAsked += communityId to CommunityActions.Kind.Subscription
    communityActions.updateSubscription(communityId, subscribe)
  }

  /** Blocks the community ([block]) or unblocks it. */
  fun blockCommunity(communityId: Int, block: Boolean) {
    changesAsked += communityId to CommunityActions.Kind.Block
    communityActions.blockCommunity(communityId, block)
  }

  fun actionErrorShown() {
    _actionError.value = null
  }

  fun blockChangeShown() {
    _blockChange.value = null
  }
}
