package com.quarerix.summit.lemmy.comment

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.account.Account
import com.quarerix.summit.account.AccountManager
import com.quarerix.summit.api.AccountAwareLemmyClient
import com.quarerix.summit.api.dto.lemmy.CommentView
import com.quarerix.summit.drafts.DraftData
import com.quarerix.summit.drafts.DraftEntry
import com.quarerix.summit.drafts.DraftsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * State of the comment editor: who the comment is sent as, sending it (a new comment or an edit),
 * the draft it is kept in and the images uploaded into it.
 */
class AddOrEditCommentViewModel(
    private val lemmyClient: AccountAwareLemmyClient,
    private val accountManager: AccountManager,
    private val draftsManager: DraftsManager,
    private val handle: SavedStateHandle,
) : ViewModel() {

  /** The account the comment is sent as; null while browsing as a guest. */
  val currentAccount: LiveData<Account?> =
      accountManager.currentAccount.map { it as? Account }.asLiveData(viewModelScope.coroutineContext)

  /** The language chosen for the comment, if any. */
  val selectedValue = MutableLiveData<Int?>()

  /** A draft picked from the drafts list, waiting to fill the editor. */
  val loadedDraft = MutableLiveData<DraftEntry?>()

  private val _sendState = MutableStateFlow<SendState>(SendState.Idle)
  val sendState: StateFlow<SendState> = _sendState.asStateFlow()

  private val _uploadState = MutableStateFlow<UploadState>(UploadState.Idle)
  val uploadState: StateFlow<UploadState> = _uploadState.asStateFlow()

  /** The draft this editor writes to: set by its first save, or by the draft it was opened on. */
  var draftId: Long? = handle.get<Long>(KEY_DRAFT_ID)
    set(value) {
      field = value
      handle[KEY_DRAFT_ID] = value
    }

  /** One save at a time: a second one waits for the first's [draftId], so it writes to the same draft. */
  private val draftSaving = Mutex()

  /** Set once the comment was sent and its draft removed: later saves keep no draft. */
  private var commentSent = false

  /** The uploads still running: the editor uploads until the last one ends. */
  private var uploads = 0

  /** Uploads that ended while the editor had not yet taken the one before: each is taken in turn. */
  private val ended = ArrayDeque<UploadState>()

  private fun holdsResult() = _uploadState.value.let { it is UploadState.Uploaded || it is UploadState.Failed }

  fun isUploading(): Boolean = uploads > 0

  /**
   * Sends [content]: as an edit of [editComment] when given, else as a reply to the comment
   * [parentCommentId] (or to the post [postId] itself when that is null).
   */
  fun send(postId: Int, parentCommentId: Int?, editComment: CommentView?, content: String) {
    val account = lemmyClient.account
    if (account == null) {
      _sendState.value = SendState.Failed(NotLoggedInException())
      return
    }
    if (_sendState.value is SendState.Sending) return
    _sendState.value = SendState.Sending
    viewModelScope.launch {
      val apiClient = lemmyClient.lemmyApiClient
      val result =
          if (editComment != null) {
            apiClient.editComment(account, editComment.comment.id, content, selectedValue.value)
          } else {
            apiClient.createComment(account, postId, content, parentCommentId, selectedValue.value)
          }
      lemmyClient.onResult(result, account)
      _sendState.value =
          result.fold(
              onSuccess = { commentView ->
                // A sent comment no longer needs its draft.
                draftSaving.withLock {
                  draftId?.let { id -> draftsManager.getAllDrafts().firstOrNull { it.id == id }?.let { draftsManager.deleteDraft(it) } }
                  draftId = null
                  commentSent = true
                }
                SendState.Sent(commentView)
              },
              onFailure = { SendState.Failed(it) },
          )
    }
  }

  /** Keeps [content] as a comment draft of the current account; returns the draft's id. */
  suspend fun saveDraft(content: String): Long? {
    val account = lemmyClient.account ?: return null
    return draftSaving.withLock {
      if (commentSent) return null
      val id = draftsManager.saveDraft(draftId ?: 0L, DRAFT_TYPE_COMMENT, DraftData.CommentDraftData(content, account.id, account.instance), account.id, account.instance)
      draftId = id
      id
    }
  }

  /**
   * Saves the draft even when the editor closes right after: the save is not cancelled with the
   * view model. [onSaved] runs on the main thread once it is kept.
   */
  fun saveDraftInBackground(content: String, onSaved: () -> Unit) {
    viewModelScope.launch(NonCancellable) {
      if (saveDraft(content) != null) {
        onSaved()
      }
    }
  }

  /** Uploads the image at [uri] to the account's instance; the state ends with its URL. */
  fun uploadImage(contentResolver: ContentResolver, uri: Uri) {
    val account = lemmyClient.account
    if (account == null) {
      _uploadState.value = UploadState.Failed(NotLoggedInException())
      return
    }
    if (!holdsResult()) _uploadState.value = UploadState.Uploading
    uploads++
    viewModelScope.launch {
      val result =
          withContext(Dispatchers.IO) {
            runCatching {
              val input = contentResolver.openInputStream(uri) ?: error("Cannot read $uri")
              input.use { lemmyClient.lemmyApiClient.uploadImage(account, fileNameOf(contentResolver, uri), it, contentResolver.getType(uri)) }
            }
          }
      uploads--
      val state =
          result.mapCatching { it.getOrThrow() }
              .fold(onSuccess = { UploadState.Uploaded(it.url) }, onFailure = { UploadState.Failed(it) })
      if (holdsResult()) ended.add(state) else _uploadState.value = state
    }
  }

  /** The uploaded image was put in the text; the editor takes the next one that ended, or goes back to idle, or to uploading while another upload runs. */
  fun onUploadConsumed() {
    _uploadState.value = ended.removeFirstOrNull() ?: if (uploads > 0) UploadState.Uploading else UploadState.Idle
  }

  fun onSendErrorShown() {
    if (_sendState.value is SendState.Failed) {
      _sendState.value = SendState.Idle
    }
  }

  private fun fileNameOf(contentResolver: ContentResolver, uri: Uri): String {
    if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
      contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) {
          cursor.getString(0)?.let { return it }
        }
      }
    }
    return uri.lastPathSegment ?: "image"
  }

  sealed interface SendState {
    data object Idle : SendState

    data object Sending : SendState

    data class Sent(val commentView: CommentView) : SendState

    data class Failed(val error: Throwable) : SendState
  }

  sealed interface UploadState {
    data object Idle : UploadState

    data object Uploading : UploadState

    data class Uploaded(val url: String) : UploadState

    data class Failed(val error: Throwable) : UploadState
  }

  class NotLoggedInException : Exception("Not logged in")

  companion object {
    /** The draft type of comment drafts; post drafts are 1. */
    const val DRAFT_TYPE_COMMENT = 2
    private const val KEY_DRAFT_ID = "draft_id"
  }
}
