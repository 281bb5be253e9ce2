package com.quarerix.summit.lemmy.post

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.account.Account
import com.quarerix.summit.account.AccountManager
import com.quarerix.summit.account.AccountSettings
import com.quarerix.summit.api.AccountAwareLemmyClient
import com.quarerix.summit.api.LemmyApiClient
import com.quarerix.summit.api.NotAuthenticatedException
import com.quarerix.summit.api.dto.lemmy.CommentSortType
import com.quarerix.summit.api.dto.lemmy.CommentView
import com.quarerix.summit.api.dto.lemmy.PostView
import com.quarerix.summit.api.utils.Either
import com.quarerix.summit.filterLists.CommentFilters
import com.quarerix.summit.filterLists.FilterListsManager
import com.quarerix.summit.lemmy.PostRef
import com.quarerix.summit.lemmy.utils.VotableRef
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import unnamed.CommentTreeNode
import unnamed.VoteStateCache

/**
 * A post and its comment thread, from the instance the post is viewed on. Comments load a few
 * levels deep at first; deeper replies load on request under the comment they answer. Votes show
 * at once (through [voteCache]) and go back if the server refuses them.
 */
class PostViewModel(
    lemmyApiClientFactory: LemmyApiClient.Factory,
    private val accountManager: AccountManager,
    val accountSettings: AccountSettings,
    private val accountAwareLemmyClient: AccountAwareLemmyClient,
    private val filterListsManager: FilterListsManager,
) : ViewModel() {

  sealed interface PostState {
    data object Loading : PostState

    data class Loaded(val data: PostData) : PostState

    data class Failed(val error: Throwable) : PostState
  }

  /**
   * The post and its comments as loaded so far, and how loading the comments went. The comments
   * the comment filters hide are left out of the page, with their replies.
   */
  data class PostData(
      val postView: PostView,
      val commentTree: CommentTreeNode,
      val commentsLoading: Boolean,
      val commentsError: Throwable?,
      val hiddenCommentIds: Set<Int> = emptySet(),
  )

  val apiClient: LemmyApiClient = lemmyApiClientFactory.create()

  /** The vote state of the post and its comments as shown (the app's, shared with the lists). */
  val voteCache: VoteStateCache = accountSettings.voteCache

  private val _postState = MutableLiveData<PostState>()
  val postState: LiveData<PostState> = _postState

  /** Whether the post's opening went into the history and the local stats (once, however often its view is made). */
  var historyRecorded = false

  private val _collapsedCommentIds = MutableLiveData<Set<Int>>(emptySet())

  /** The comments whose replies are hidden. */
  val collapsedCommentIds: LiveData<Set<Int>> = _collapsedCommentIds

  private val _actionError = MutableLiveData<Throwable?>()

  /** The last vote or save that failed, until [actionErrorShown]. */
  val actionError: LiveData<Throwable?> = _actionError

  var postRef: PostRef? = null
    private set

  private var postView: PostView? = null
  private val comments = ArrayList<CommentView>()
  private var commentsLoading = false
  private var commentsError: Throwable? = null
  private var commentFilters = CommentFilters(emptyList())
  private var loadJob: Job? = null
  /** The comments whose deeper replies were loaded on request; a reload loads them again. */
  private val loadedMoreIds = LinkedHashSet<Int>()

  init {
    // The post and its comments carry the account's own state (its votes, what it saved): a
    // switch of account loads them again, as that account sees them.
    viewModelScope.launch { accountManager.currentAccount.drop(1).collect { fetchPostData(force = true) } }
  }

  /** Shows the post [postRef], loading it unless it is the one shown already. */
  fun setPost(postRef: PostRef) {
    if (this.postRef == postRef && _postState.value != null) {
      return
    }
    this.postRef = postRef
    postView = null
    comments.clear()
    loadedMoreIds.clear()
    _collapsedCommentIds.value = emptySet()
    // Read past the disk cache: an answer stored before the user's vote or save would take them back.
    fetchPostData(force = true)
  }

  /** Loads the post, the first levels of its comments and the replies loaded on request again; [force] skips any cache. */
  fun fetchPostData(force: Boolean) {
    val postRef = postRef ?: return
    loadJob?.cancel()
    if (postView == null) {
      _postState.value = PostState.Loading
    }
    loadJob =
        viewModelScope.launch {
          apiClient.changeInstance(postRef.instance)
          val account = accountOn(postRef.instance)
          val post = apiClient.fetchPost(account, Either.Left(postRef.id), force)
          post.fold(
              onSuccess = { response ->
                postView = response.postView
                accountSettings.addItem(response.postView)
              },
              onFailure = {
                if (postView == null) {
                  _postState.value = PostState.Failed(it)
                  return@launch
                }
              },
          )
          commentsLoading = true
          commentsError = null
          commentFilters = CommentFilters(filterListsManager.getFilters())
          publish()
          val result =
              apiClient.fetchComments(
                  account,
                  Either.Left(postRef.id),
                  CommentSortType.Hot,
                  INITIAL_MAX_DEPTH,
                  null,
                  null,
                  force,
              )
          commentsLoading = false
          result.fold(
              onSuccess = {
                comments.clear()
                comments.addAll(it)
                it.forEach(accountSettings::addItem)
              },
              onFailure = { commentsError = it },
          )
          if (result.isSuccess) {
            for (parentCommentId in loadedMoreIds.toList()) fetchReplies(account, parentCommentId, force)
          }
          publish()
        }
  }

  /**
   * Loads the page again after [sent] was written or edited. A reply may lie deeper than the
   * levels loaded, so its parent's replies are loaded with it, as "load more" would.
   */
  fun onCommentSent(sent: CommentView?) {
    sent?.let(CommentTreeBuilder::parentId)?.let(loadedMoreIds::add)
    fetchPostData(force = true)
  }

  /** Loads the replies under [parentCommentId] that are not loaded yet. */
  fun loadMoreComments(parentCommentId: Int) {
    val postRef = postRef ?: return
    loadedMoreIds.add(parentCommentId)
    viewModelScope.launch {
      fetchReplies(accountOn(postRef.instance), parentCommentId, false).fold(
          onSuccess = { publish() },
          onFailure = { _actionError.value = it },
      )
    }
  }

  /** Fetches the replies under [parentCommentId] and adds them to the comments. */
  private suspend fun fetchReplies(account: Account?, parentCommentId: Int, force: Boolean): Result<List<CommentView>> =
      apiClient
          .fetchComments(account, Either.Right(parentCommentId), CommentSortType.Hot, INITIAL_MAX_DEPTH, null, null, force)
          .onSuccess { loaded ->
            comments.addAll(loaded)
            loaded.forEach(accountSettings::addItem)
          }

  /** Hides the replies of [commentId], or shows them again. */
  fun toggleCollapsed(commentId: Int) {
    val collapsed = _collapsedCommentIds.value.orEmpty()
    _collapsedCommentIds.value =
        if (commentId in collapsed) collapsed - commentId else collapsed + commentId
  }

  /** A vote the app's vote buttons could not cast (no account, or one of another instance). */
  fun onVoteFailed(error: Throwable) {
    _actionError.value = error
  }

  /** Saves the post to the account's saved items, or takes it out of them. */
  fun savePost(save: Boolean) {
    val postRef = postRef ?: return
    val account = accountOn(postRef.instance)
    if (account == null) {
      _actionError.value = NotAuthenticatedException()
      return
    }
    viewModelScope.launch {
      apiClient
          .savePost(account, postRef.id, save)
          .fold(onSuccess = { onPostUpdated(it) }, onFailure = { _actionError.value = it })
    }
  }

  /** Saves a comment to the account's saved items, or takes it out of them. */
  fun saveComment(commentId: Int, save: Boolean) {
    val postRef = postRef ?: return
    val account = accountOn(postRef.instance)
    if (account == null) {
      _actionError.value = NotAuthenticatedException()
      return
    }
    viewModelScope.launch {
      apiClient
          .saveComment(account, commentId, save)
          .fold(onSuccess = { onCommentUpdated(it) }, onFailure = { _actionError.value = it })
    }
  }

  fun actionErrorShown() {
    _actionError.value = null
  }

  private fun onPostUpdated(updated: PostView) {
    postView = updated
    accountSettings.addItem(updated)
    publish()
  }

  private fun onCommentUpdated(updated: CommentView) {
    // A comment loaded again with its replies is listed twice; the tree shows the later copy.
    comments.replaceAll { if (it.comment.id == updated.comment.id) updated else it }
    accountSettings.addItem(updated)
    publish()
  }

  private fun publish() {
    val postView = postView ?: return
    _postState.value =
        PostState.Loaded(
            PostData(
                postView,
                CommentTreeBuilder.build(comments),
                commentsLoading,
                commentsError,
                comments.filter(commentFilters::hides).mapTo(HashSet()) { it.comment.id },
            ))
  }

  /**
   * The account in use if it belongs to [instance]; other accounts can't act there. Reading it
   * through the app's client also points that client, which sends the votes, at its instance.
   */
  fun accountOn(instance: String): Account? =
      accountAwareLemmyClient.account?.takeIf { it.instance == instance }

  companion object {
    /** How many levels of replies load with the post. */
    const val INITIAL_MAX_DEPTH = 5
  }
}
