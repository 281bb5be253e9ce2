package com.quarerix.summit.lemmy.createOrEditPost

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.account.Account
import com.quarerix.summit.api.AccountAwareLemmyClient
import com.quarerix.summit.api.ClientApiException
import com.quarerix.summit.api.NotAuthenticatedException
import com.quarerix.summit.api.dto.lemmy.Language
import com.quarerix.summit.api.dto.lemmy.PostView
import com.quarerix.summit.api.utils.Either
import com.quarerix.summit.drafts.DraftData
import com.quarerix.summit.drafts.DraftEntry
import com.quarerix.summit.drafts.DraftsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * State of the post editor: the languages the instance offers, the language chosen, the community
 * being looked up, images being uploaded, the draft the post is kept in, and sending the post (a
 * new post in a community, or an edit).
 */
class AddOrEditPostViewModel(
    private val lemmyClient: AccountAwareLemmyClient,
    private val handle: SavedStateHandle,
    private val draftsManager: DraftsManager,
) : ViewModel() {

  val languages = MutableLiveData<List<Language>>()
  val selectedLanguageId: MutableLiveData<Int?> = handle.getLiveData(KEY_LANGUAGE_ID)
  /** The image uploaded as the post's link, shown under the link field. */
  val linkImageUrl: MutableLiveData<String?> = handle.getLiveData(KEY_LINK_IMAGE)
  val showAdvancedOptions: MutableLiveData<Boolean> = handle.getLiveData(KEY_SHOW_ADVANCED, false)
  val loadedDraft = MutableLiveData<DraftEntry?>()
  val communityLoading = MutableStateFlow(false)

  private val _submitState = MutableStateFlow<SubmitState>(SubmitState.Idle)
  val submitState: StateFlow<SubmitState> = _submitState.asStateFlow()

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

  /** Set once the post was sent and its draft removed: later saves keep no draft. */
  private var postSent = false

  /** Set once the form was filled from the editor's arguments: a view made again keeps what was changed since. */
  var filledFromArgs = false

  init {
    viewModelScope.launch {
      lemmyClient.lemmyApiClient.fetchSite(lemmyClient.account, false).onSuccess { site ->
        languages.value = site.allLanguages
      }
    }
  }

  fun getCurrentAccount(): Account? = lemmyClient.account

  /** The uploads still running: the editor uploads until the last one ends. */
  private var uploads = 0

  /** Uploads that ended while the editor had not yet taken the one before: each is taken in turn. */
  private val ended = ArrayDeque<UploadState>()

  private fun holdsResult() = _uploadState.value.let { it is UploadState.Uploaded || it is UploadState.Failed }

  fun isUploading(): Boolean = uploads > 0

  /**
   * Sends a new post to the community named [communityName] ("name" or "name@instance"). The
   * community is looked up first; the post then goes out as the current account.
   */
  fun createPost(form: PostForm, communityName: String) {
    val account = lemmyClient.account ?: return fail(NotLoggedInException())
    if (_submitState.value is SubmitState.Sending) return
    _submitState.value = SubmitState.Sending
    viewModelScope.launch {
      val apiClient = lemmyClient.lemmyApiClient
      communityLoading.value = true
      val community = apiClient.fetchCommunity(account, Either.Right(communityName), false)
      communityLoading.value = false
      val result =
          community.fold(
              onSuccess = {
                apiClient.createPost(
                    account,
                    it.communityView.community.id,
                    form.title,
                    form.body,
                    form.url,
                    form.isNsfw,
                    selectedLanguageId.value,
                    form.altText,
                    form.thumbnailUrl,
                )
              },
              // A lookup the server turned down names no community of its; any other failure (no network, the
              // server failing, a sign-in no longer accepted) is told as it is.
              onFailure = { e ->
                Result.failure(
                    if (e is ClientApiException && e !is NotAuthenticatedException) CommunityNotFoundException(communityName) else e)
              },
          )
      lemmyClient.onResult(result, account)
      finish(result)
    }
  }

  /** Sends the edited fields of the post with [postId]. */
  fun updatePost(form: PostForm, postId: Int) {
    val account = lemmyClient.account ?: return fail(NotLoggedInException())
    if (_submitState.value is SubmitState.Sending) return
    _submitState.value = SubmitState.Sending
    viewModelScope.launch {
      val result =
          lemmyClient.lemmyApiClient.editPost(
              account,
              postId,
              form.title,
              form.body,
              form.url,
              form.isNsfw,
              selectedLanguageId.value,
              form.altText,
              form.thumbnailUrl,
          )
      lemmyClient.onResult(result, account)
      finish(result)
    }
  }

  private suspend fun finish(result: Result<PostView>) {
    result.onSuccess {
      // A sent post no longer needs its draft.
      draftSaving.withLock {
        draftId?.let { id -> draftsManager.getAllDrafts().firstOrNull { it.id == id }?.let { draftsManager.deleteDraft(it) } }
        draftId = null
        postSent = true
      }
    }
    _submitState.value = result.fold({ SubmitState.Sent(it) }, { SubmitState.Failed(it) })
  }

  private fun fail(error: Throwable) {
    _submitState.value = SubmitState.Failed(error)
  }

  fun onSubmitErrorShown() {
    if (_submitState.value is SubmitState.Failed) {
      _submitState.value = SubmitState.Idle
    }
  }

  /**
   * Keeps the form as a post draft of the current account, even if the editor closes right after.
   * [onSaved] runs on the main thread once it is kept.
   */
  fun saveDraft(form: PostForm, communityName: String?, onSaved: () -> Unit) {
    val account = lemmyClient.account ?: return
    viewModelScope.launch(NonCancellable) {
      val data =
          DraftData.PostDraftData(
              null,
              form.title,
              form.body,
              form.url,
              form.isNsfw,
              communityName,
              account.id,
              account.instance,
              selectedLanguageId.value,
              form.thumbnailUrl,
              form.altText,
          )
      draftSaving.withLock {
        if (!postSent) draftId = draftsManager.saveDraft(draftId ?: 0L, DRAFT_TYPE_POST, data, account.id, account.instance)
      }
      onSaved()
    }
  }

  /** Uploads the image at [uri] to the account's instance; the state ends with its URL. */
  fun uploadImage(contentResolver: ContentResolver, uri: Uri, target: UploadTarget) {
    val account = lemmyClient.account
    if (account == null) {
      _uploadState.value = UploadState.Failed(NotLoggedInException(), target)
      return
    }
    if (!holdsResult()) _uploadState.value = UploadState.Uploading
    uploads++
    viewModelScope.launch {
      val result =
          withContext(Dispatchers.IO) {
            runCatching {
              val input = contentResolver.openInputStream(uri) ?: error("Cannot read $uri")
              input.use {
                lemmyClient.lemmyApiClient.uploadImage(account, fileNameOf(contentResolver, uri), it, contentResolver.getType(uri))
              }
            }
          }
      uploads--
      val state =
          result.mapCatching { it.getOrThrow() }
              .fold(onSuccess = { UploadState.Uploaded(it.url, target) }, onFailure = { UploadState.Failed(it, target) })
      if (holdsResult()) ended.add(state) else _uploadState.value = state
    }
  }

  /** The uploaded image was put in the post; the editor takes the next one that ended, or goes back to idle, or to uploading while another upload runs. */
  fun onUploadConsumed() {
    _uploadState.value = ended.removeFirstOrNull() ?: if (uploads > 0) UploadState.Uploading else UploadState.Idle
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

  /** What the form holds when it is sent or kept. */
  data class PostForm(
      val title: String,
      val url: String?,
      val body: String?,
      val isNsfw: Boolean,
      val thumbnailUrl: String?,
      val altText: String?,
  )

  /** Where an uploaded image goes: the post's link, or into its body. */
  enum class UploadTarget {
    Link,
    Body,
  }

  sealed interface SubmitState {
    data object Idle : SubmitState

    data object Sending : SubmitState

    data class Sent(val postView: PostView) : SubmitState

    data class Failed(val error: Throwable) : SubmitState
  }

  sealed interface UploadState {
    data object Idle : UploadState

    data object Uploading : UploadState

    data class Uploaded(val url: String, val target: UploadTarget) : UploadState

    data class Failed(val error: Throwable, val target: UploadTarget) : UploadState
  }

  class NotLoggedInException : Exception("Not logged in")

  class CommunityNotFoundException(val name: String) : Exception("Community $name not found")

  companion object {
    /** The draft type of post drafts; comment drafts are 2. */
    const val DRAFT_TYPE_POST = 1
    private const val KEY_DRAFT_ID = "draft_id"
    private const val KEY_LANGUAGE_ID = "language_id"
    private const val KEY_SHOW_ADVANCED = "show_advanced"
    private const val KEY_LINK_IMAGE = "link_image"
  }
}
