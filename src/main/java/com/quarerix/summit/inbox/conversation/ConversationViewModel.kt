package com.quarerix.summit.inbox.conversation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.account.AccountManager
import com.quarerix.summit.api.AccountAwareLemmyClient
import com.quarerix.summit.api.AccountInstanceMismatchException
import com.quarerix.summit.api.NotAuthenticatedException
import com.quarerix.summit.api.dto.lemmy.PersonId
import com.quarerix.summit.api.dto.lemmy.PrivateMessageView
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * The private messages between the account in use and one person, oldest first, and sending a
 * new one to that person.
 */
class ConversationViewModel(
    private val apiClient: AccountAwareLemmyClient,
    accountManager: AccountManager,
) : ViewModel() {

  sealed interface ConversationState {
    data object Loading : ConversationState

    data class Failed(val error: Throwable) : ConversationState

    data class Loaded(val messages: List<PrivateMessageView>, val isSending: Boolean = false) : ConversationState
  }

  private val _state = MutableLiveData<ConversationState>()
  val state: LiveData<ConversationState> = _state

  private val _sendError = MutableLiveData<Throwable?>()

  /** Why the last message could not be sent; null once one is sent. */
  val sendError: LiveData<Throwable?> = _sendError

  private var personId: PersonId? = null

  /** The instance whose id of the person [personId] is: another instance gives the id to someone else. */
  private var personInstance: String? = null

  private var loadJob: Job? = null

  init {
    // The messages are the account's own: a switch of account shows the new one's with the person.
    viewModelScope.launch { accountManager.currentAccount.drop(1).collect { load(force = true) } }
  }

  fun setPerson(personId: PersonId) {
    if (this.personId == personId && _state.value != null) return
    this.personId = personId
    personInstance = apiClient.instance
    load(force = true)
  }

  fun load(force: Boolean = true) {
    loadJob?.cancel()
    val personId = personId ?: return
    val account = apiClient.account
    if (account == null) {
      _state.value = ConversationState.Failed(NotAuthenticatedException())
      return
    }
    if (account.instance != personInstance) {
      _state.value = ConversationState.Failed(AccountInstanceMismatchException(account.instance, personInstance!!))
      return
    }
    _state.value = ConversationState.Loading
    loadJob = viewModelScope.launch {
      val result =
          runCatching {
            val messages = ArrayList<PrivateMessageView>()
            var page = 1
            while (page <= MAX_PAGES) {
              val batch = apiClient.lemmyApiClient.fetchPrivateMessages(account, false, page, LIMIT, force).getOrThrow()
              // The messages between the account (its id is its person's) and the person, both ways; with
              // oneself, only those to oneself.
              batch.filterTo(messages) { setOf(it.creator.id, it.recipient.id) == setOf(personId, account.id) }
              if (batch.size < LIMIT) break
              page++
            }
            messages.sortedBy { it.privateMessage.published }
          }
      ensureActive()
      _state.value = result.fold({ ConversationState.Loaded(it) }, { ConversationState.Failed(it) })
    }
  }

  /**
   * Sends [content] to the person. Blank text is not sent. On success the message joins the
   * conversation.
   */
  fun send(content: String) {
    val personId = personId ?: return
    val loaded = _state.value as? ConversationState.Loaded ?: return
    if (content.isBlank() || loaded.isSending) return
    val account = apiClient.account ?: return
    _state.value = loaded.copy(isSending = true)
    viewModelScope.launch {
      val result = apiClient.lemmyApiClient.createPrivateMessage(account, personId, content.trim())
      // Answered after a switch of account, the conversation shown is the new account's (or none).
      if (apiClient.account != account) return@launch
      val current = _state.value as? ConversationState.Loaded ?: loaded
      result
          .onSuccess {
            _sendError.value = null
            _state.value = ConversationState.Loaded(current.messages + it, isSending = false)
          }
          .onFailure {
            _sendError.value = it
            _state.value = current.copy(isSending = false)
          }
    }
  }

  companion object {
    const val LIMIT = 50
    const val MAX_PAGES = 10
  }
}
