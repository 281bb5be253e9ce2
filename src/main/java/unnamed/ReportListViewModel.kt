package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.api.AccountAwareLemmyClient
import com.quarerix.summit.api.NotAuthenticatedException
import com.quarerix.summit.inbox.conversation.MessageItem
import com.quarerix.summit.lemmy.CommentRef
import com.quarerix.summit.lemmy.PostRef
import kotlinx.coroutines.launch

/**
 * Files reports of posts, comments and private messages to their community's moderators (or the
 * admins), as the account in use. The report dialog observes [state].
 */
class ReportListViewModel(private val apiClient: AccountAwareLemmyClient) : ViewModel() {

  sealed interface State {
    data object Idle : State

    data object Sending : State

    data object Sent : State

    data class Failed(val error: Throwable) : State
  }

  private val _state = MutableLiveData<State>(State.Idle)
  val state: LiveData<State> = _state

  /** Counts the reports sent and the dialogs opened anew: only the latest one's report tells how it went. */
  private var request = 0

  /** Forgets how the last report went, for a dialog opened anew. */
  fun reset() {
    request++
    _state.value = State.Idle
  }

  /** Reports the post, else the comment, else the message given, for [reason]. */
  fun report(postRef: PostRef?, commentRef: CommentRef?, messageItem: MessageItem?, reason: String) {
    if (_state.value == State.Sending) return
    _state.value = State.Sending
    val sent = ++request
    viewModelScope.launch {
      val account = apiClient.account
      val result =
          if (account == null) {
            Result.failure(NotAuthenticatedException())
          } else {
            val api = apiClient.lemmyApiClient
            when {
              postRef != null -> api.createPostReport(account, postRef.id, reason)
              commentRef != null -> api.createCommentReport(account, commentRef.id, reason)
              messageItem != null -> api.createPrivateMessageReport(account, messageItem.id, reason)
              else -> Result.failure(IllegalArgumentException("Nothing to report"))
            }.also { apiClient.onResult(it, account) }
          }
      if (sent == request) _state.value = result.fold(onSuccess = { State.Sent }, onFailure = { State.Failed(it) })
    }
  }
}
