package com.quarerix.summit.inbox.inbox

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.account.Account
import com.quarerix.summit.account.AccountManager
import com.quarerix.summit.api.AccountAwareLemmyClient
import com.quarerix.summit.api.LemmyApiClient
import com.quarerix.summit.api.NotAuthenticatedException
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.inbox.InboxItem
import com.quarerix.summit.inbox.PageType
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * The inbox of the account in use: the entries of the chosen page, the unread count, and marking
 * entries read, resolving reports and deciding on registration applications.
 */
class InboxViewModel(private val apiClient: AccountAwareLemmyClient, accountManager: AccountManager) : ViewModel() {

  sealed interface InboxState {
    data object Loading : InboxState

    data class Failed(val error: Throwable) : InboxState

    data class Loaded(val items: List<InboxItem>, val instance: String) : InboxState
  }

  /** The number of unread replies, mentions and messages; null until known. */
  inner class UnreadCount {
    private val _value = MutableLiveData<Int?>()
    val value: LiveData<Int?> = _value

    private var job: Job? = null

    /** The id of the account [value] was counted for. */
    private var countedId: Long? = null

    /** Counts again for the account in use; a count still asked for an account before it gives way. */
    fun refresh() {
      job?.cancel()
      val account = apiClient.account
      // Another account's count is not shown for this one, also when this one's cannot be read.
      if (account?.id != countedId) _value.value = null
      countedId = account?.id
      if (account == null) return
      job =
          viewModelScope.launch {
            apiClient.lemmyApiClient.fetchUnreadCount(account, true).onSuccess {
              _value.value = it.replies + it.mentions + it.privateMessages
            }
          }
    }
  }

  val pageType = MutableStateFlow(PageType.Unread)

  /** The signed-in account whose inbox this is, or null while browsing as a guest. */
  val account: Account?
    get() = apiClient.account

  private val _inboxData = MutableLiveData<InboxState>()
  val inboxData: LiveData<InboxState> = _inboxData

  val unreadCount = UnreadCount()

  /** When the All or Unread page was last loaded, in wall-clock milliseconds. */
  val lastUpdateFlow = MutableStateFlow<Long?>(null)

  /** A failed action: the message that names it and the error. */
  data class ActionError(val messageRes: Int, val error: Throwable)

  private val _actionError = MutableLiveData<ActionError?>()

  /** The failure of the last mark-as-read, resolve or approve action, until the next action. */
  val actionError: LiveData<ActionError?> = _actionError

  fun actionErrorShown() {
    _actionError.value = null
  }

  private var fetchJob: Job? = null

  init {
    // An account chosen in the pane's accounts sheet or elsewhere (also while the inbox is not shown) has an inbox of its own.
    viewModelScope.launch { accountManager.currentAccount.drop(1).collect { fetchInbox(force = true) } }
  }

  fun setPageType(type: PageType) {
    if (pageType.value == type && _inboxData.value != null) return
    pageType.value = type
    fetchInbox(force = true)
  }

  fun fetchInbox(force: Boolean = true) {
    fetchJob?.cancel()
    val account = apiClient.account
    if (account == null) {
      _inboxData.value = InboxState.Failed(NotAuthenticatedException())
      unreadCount.refresh()
      return
    }
    val type = pageType.value
    _inboxData.value = InboxState.Loading
    fetchJob =
        viewModelScope.launch {
          val result = runCatching { fetchPage(apiClient.lemmyApiClient, account, type, force) }
          // A fetch replaced by another one leaves the state to it.
          ensureActive()
          result
              .onSuccess { items ->
                _inboxData.value = InboxState.Loaded(items.sortedByDescending { it.published }, account.instance)
                if (type == PageType.All || type == PageType.Unread) {
                  lastUpdateFlow.value = System.currentTimeMillis()
                }
              }
              .onFailure { _inboxData.value = InboxState.Failed(it) }
          unreadCount.refresh()
        }
  }

  private suspend fun fetchPage(
      client: LemmyApiClient,
      account: Account,
      type: PageType,
      force: Boolean,
  ): List<InboxItem> {
    val unreadOnly = type == PageType.Unread
    val rows = ArrayList<InboxItem>()
    // Reports of private messages and registration applications are listed to admins only.
    suspend fun isAdmin() = client.fetchSite(account, true).getOrThrow().myUser?.localUserView?.localUser?.admin == true
    if (type == PageType.All || type == PageType.Unread || type == PageType.Replies) {
      client.fetchReplies(account, null, 1, LIMIT, unreadOnly, force).getOrThrow().mapTo(rows) { InboxItem.ReplyInboxItem(it) }
    }
    if (type == PageType.All || type == PageType.Unread || type == PageType.Mentions) {
      client.fetchMentions(account, null, 1, LIMIT, unreadOnly, force).getOrThrow().mapTo(rows) { InboxItem.MentionInboxItem(it) }
    }
    if (type == PageType.All || type == PageType.Unread || type == PageType.Messages) {
      client
          .fetchPrivateMessages(account, unreadOnly, 1, LIMIT, force)
          .getOrThrow()
          // Only the messages sent to the account; its own go to conversations.
          .filter { it.recipient.id == account.id }
          .mapTo(rows) { InboxItem.MessageInboxItem(it) }
    }
    if (type == PageType.Reports) {
      client.fetchPostReports(account, false, 1, LIMIT, force).getOrThrow().mapTo(rows) { InboxItem.ReportedPostInboxItem(it) }
      client.fetchCommentReports(account, false, 1, LIMIT, force).getOrThrow().mapTo(rows) {
        InboxItem.ReportedCommentInboxItem(it)
      }
      if (isAdmin()) {
        client.fetchPrivateMessageReports(account, false, 1, LIMIT, force).getOrThrow().mapTo(rows) {
          InboxItem.ReportedMessageInboxItem(it)
        }
      }
    }
    if (type == PageType.Applications && isAdmin()) {
      client.fetchRegistrationApplications(account, false, 1, LIMIT, force).getOrThrow().mapTo(rows) {
        it.toInboxItem()
      }
    }
    return rows
  }

  /** Marks a reply, mention or message read or unread, on the server and in the list. */
  fun markAsRead(row: InboxItem, read: Boolean) {
    val account = apiClient.account ?: return
    val client = apiClient.lemmyApiClient
    viewModelScope.launch {
      val result: Result<InboxItem> =
          when (row) {
            is InboxItem.ReplyInboxItem ->
                client.markReplyAsRead(account, row.getId(), read).map {
                  row.copy(replyView = row.replyView.copy(commentReply = row.replyView.commentReply.copy(read = read)))
                }
            is InboxItem.MentionInboxItem ->
                client.markMentionAsRead(account, row.getId(), read).map {
                  row.copy(mentionView = row.mentionView.copy(personMention = row.mentionView.personMention.copy(read = read)))
                }
            is InboxItem.MessageInboxItem ->
                client.markPrivateMessageAsRead(account, row.getId(), read).map { InboxItem.MessageInboxItem(it) }
            else -> return@launch
          }
      onActionResult(result, R.string.error_unable_to_mark_message_as_read)
      unreadCount.refresh()
    }
  }

  /** Resolves a report, or opens it again. */
  fun setReportResolved(report: InboxItem, resolved: Boolean) {
    val account = apiClient.account ?: return
    val client = apiClient.lemmyApiClient
    viewModelScope.launch {
      val result: Result<InboxItem> =
          when (report) {
            is InboxItem.ReportedPostInboxItem ->
                client.resolvePostReport(account, report.getId(), resolved).map { InboxItem.ReportedPostInboxItem(it) }
            is InboxItem.ReportedCommentInboxItem ->
                client.resolveCommentReport(account, report.getId(), resolved).map { InboxItem.ReportedCommentInboxItem(it) }
            is InboxItem.ReportedMessageInboxItem ->
                client.resolvePrivateMessageReport(account, report.getId(), resolved).map {
                  InboxItem.ReportedMessageInboxItem(it)
                }
            else -> return@launch
          }
      onActionResult(result)
    }
  }

  /** Fetches the report's current state from the server and shows it. */
  fun refreshReport(report: InboxItem, force: Boolean) {
    val account = apiClient.account ?: return
    val client = apiClient.lemmyApiClient
    viewModelScope.launch {
      val result =
          runCatching {
            val reports: List<InboxItem> =
                when (report) {
                  is InboxItem.ReportedPostInboxItem ->
                      client.fetchPostReports(account, false, 1, LIMIT, force).getOrThrow().map { InboxItem.ReportedPostInboxItem(it) }
                  is InboxItem.ReportedCommentInboxItem ->
                      client.fetchCommentReports(account, false, 1, LIMIT, force).getOrThrow().map {
                        InboxItem.ReportedCommentInboxItem(it)
                      }
                  is InboxItem.ReportedMessageInboxItem ->
                      client.fetchPrivateMessageReports(account, false, 1, LIMIT, force).getOrThrow().map {
                        InboxItem.ReportedMessageInboxItem(it)
                      }
                  else -> return@launch
                }
            reports.first { it.key == report.key }
          }
      onActionResult(result)
    }
  }

  /** The application the reason dialog was opened to decline. */
  var decliningApplication: InboxItem.RegistrationApplicationInboxItem? = null

  /** Approves or declines a registration application; [denyReason] goes with a decline. */
  fun approveApplication(row: InboxItem.RegistrationApplicationInboxItem, approve: Boolean, denyReason: String?) {
    val account = apiClient.account ?: return
    viewModelScope.launch {
      onActionResult(
          apiClient.lemmyApiClient
              .approveRegistrationApplication(account, row.applicationId, approve, denyReason)
              .map { it.toInboxItem() },
          R.string.error_unable_to_approve_decline_registration_application)
    }
  }

  /** The entry with [key] as last loaded or changed, or null. */
  fun findRow(key: String): InboxItem? =
      (_inboxData.value as? InboxState.Loaded)?.items?.firstOrNull { it.key == key } ?: changedRows[key]

  private val changedRows = HashMap<String, InboxItem>()

  private val _changedRow = MutableLiveData<InboxItem>()

  /** The entry last changed by an action, for the pages that show one entry. */
  val changedRow: LiveData<InboxItem> = _changedRow

  private fun onActionResult(result: Result<InboxItem>, errorMessage: Int = R.string.error_inbox_action) {
    result
        .onSuccess { row ->
          _actionError.value = null
          changedRows[row.key] = row
          val loaded = _inboxData.value as? InboxState.Loaded
          if (loaded != null) {
            _inboxData.value = loaded.copy(items = loaded.items.map { if (it.key == row.key) row else it })
          }
          _changedRow.value = row
        }
        .onFailure { _actionError.value = ActionError(errorMessage, it) }
  }

  companion object {
    const val LIMIT = 50
  }
}
