/*
 * Holds one State for a block list screen. loadBlockList fetches the site for the client's account
 * on the IO dispatcher and builds the three lists from the site's user data. Unblocking calls the
 * API and then either reloads everything or reports the failure. Community rows are marked as
 * being removed before the call, and the earlier list is put back if the call fails.
 */
package com.quarerix.summit.settings.webSettings.blockList

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.account.Account
import com.quarerix.summit.account.AccountManager
import com.quarerix.summit.api.AccountAwareLemmyClient
import com.quarerix.summit.api.dto.lemmy.InstanceBlockView
import com.quarerix.summit.api.dto.lemmy.PersonBlockView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BlockedCommunityItem

/**
 * The people, communities and instances the account in use blocked, as its server reports them,
 * and unblocking them there.
 */
class BlockListViewModel(
    private val client: AccountAwareLemmyClient,
    private val accountManager: AccountManager,
) : ViewModel() {

  /**
   * Communities are wrapped with a being-removed flag; persons and instances are kept as the
   * server sends them.
   */
  class BlockList(
      val communities: List<BlockedCommunityItem>,
      val persons: List<PersonBlockView>,
      val instances: List<InstanceBlockView>,
  )

  sealed class State {
    object Loading : State()

    class Loaded(val blockList: BlockList) : State()

    /** [whileUnblocking]: the list stands; an unblock did not go through. */
    class Failed(val error: Throwable, val whileUnblocking: Boolean = false) : State()

    /** Block lists belong to an account; a guest has none. */
    object NotSignedIn : State()
  }

  /**
   * Starts at Loading, so the first observer gets Loading before any fetch ends.
   */
  val state = MutableLiveData<State>(State.Loading)

  fun loadBlockList() {
    val account = client.account
    if (account == null) {
      state.value = State.NotSignedIn
      return
    }
    viewModelScope.launch {
      val result = withContext(Dispatchers.IO) { client.lemmyApiClient.fetchSite(account, true) }
      client.onResult(result, account)
      // A site without user data gives Loaded with three empty lists, not NotSignedIn, which comes
      // only from a missing account.
      state.value =
          result.fold(
              onSuccess = { site ->
                val myUser = site.myUser
                State.Loaded(
                    BlockList(
                        myUser?.communityBlocks?.map { BlockedCommunityItem(it, false) } ?: emptyList(),
                        myUser?.personBlocks ?: emptyList(),
                        myUser?.instanceBlocks ?: emptyList(),
                    ),
                )
              },
              onFailure = { State.Failed(it) },
          )
    }
  }

  /** Unblocks the blocked community at [position] of the list shown. */
  fun handleEntry(position: Int) {
    // Ignored unless a list is loaded, the position is in range and the entry is not already being
    // removed, so a second tap does nothing; RecyclerView's -1 for a detached row also gives null
    // here.
    val loaded = state.value as? State.Loaded ?: return
    val item = loaded.blockList.communities.getOrNull(position) ?: return
    if (item.isRemoving) return
    state.value =
        State.Loaded(
            BlockList(
                loaded.blockList.communities.map { if (it === item) BlockedCommunityItem(it.blockedCommunity, true) else it },
                loaded.blockList.persons,
                loaded.blockList.instances,
            ),
        )
    // loaded is the state from before the mark, so a failure brings the row back with its button.
    unblock(loaded) { account -> client.lemmyApiClient.blockCommunity(account, item.blockedCommunity.community.id, false) }
  }

  /**
   * No row is marked and nothing is restored, so after a failure Failed stays the state until the
   * next load.
   */
  fun unblockPerson(personId: Long) {
    unblock { account -> client.lemmyApiClient.blockPerson(account, personId, false) }
  }

  fun unblockInstance(instanceId: Int) {
    unblock { account -> client.lemmyApiClient.blockInstance(account, instanceId, false) }
  }

  /** Runs [call]; a failure is reported, then [restore] (the list before the unblock) is shown again. */
  private fun unblock(restore: State? = null, call: suspend (Account) -> Result<*>) {
    val account = client.account ?: return
    viewModelScope.launch {
      val result = withContext(Dispatchers.IO) { call(account) }
      client.onResult(result, account)
      val error = result.exceptionOrNull()
      if (error != null) {
        // setValue dispatches at once, so the screen gets Failed and its snackbar before restore
        // replaces it.
        state.value = State.Failed(error, whileUnblocking = true)
        restore?.let { state.value = it }
      } else {
        // A success reloads the list from the server instead of dropping the entry locally.
        loadBlockList()
      }
    }
  }
}
