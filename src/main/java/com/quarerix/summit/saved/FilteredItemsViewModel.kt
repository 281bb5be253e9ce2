package com.quarerix.summit.saved

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.account.AccountManager
import com.quarerix.summit.api.AccountAwareLemmyClient
import com.quarerix.summit.api.NotAuthenticatedException
import com.quarerix.summit.api.dto.lemmy.CommentView
import com.quarerix.summit.api.dto.lemmy.ListingType
import com.quarerix.summit.api.dto.lemmy.PostView
import com.quarerix.summit.api.dto.lemmy.SortType
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * The posts and the comments of the account in use that it saved, upvoted or downvoted ([type]),
 * page by page, newest first. Both lists are loaded from the account's instance.
 */
class FilteredItemsViewModel(
    private val client: AccountAwareLemmyClient,
    val type: FilteredPostAndCommentsType,
    accountManager: AccountManager,
) : ViewModel() {

  sealed interface ListState<out T> {
    data object Loading : ListState<Nothing>

    /** The items of the pages loaded so far; [hasMore] while the server may hold more. */
    data class Loaded<T>(val items: List<T>, val hasMore: Boolean) : ListState<T>

    data class Failed(val error: Throwable) : ListState<Nothing>
  }

  /** The pages of one list: loads page after page and publishes them as one list. */
  private inner class PagedList<T>(
      private val fetch: suspend (page: Int, force: Boolean) -> Result<List<T>>,
  ) {
    val state = MutableLiveData<ListState<T>>()
    private val pages = ArrayList<List<T>>()
    private var loading = false
    private var hasMore = true
    private var job: Job? = null

    fun refresh() {
      job?.cancel()
      pages.clear()
      hasMore = true
      loading = false
      state.value = ListState.Loading
      loadMore()
    }

    /** Loads the next page past the cache, as the first: a page stored before an unsave or a vote would show it undone. */
    fun loadMore() {
      if (loading || !hasMore) return
      loading = true
      val pageIndex = pages.size
      job = viewModelScope.launch {
        val result = fetch(pageIndex + 1, true)
        // A load cancelled by a refresh leaves the list to the refresh.
        ensureActive()
        loading = false
        result.fold(
            onSuccess = { items ->
              pages.add(items)
              hasMore = items.size >= PAGE_SIZE
              state.value = ListState.Loaded(pages.flatten(), hasMore)
            },
            onFailure = { error ->
              hasMore = false
              state.value = ListState.Failed(error)
            },
        )
      }
    }
  }

  private val posts =
      PagedList { page, force ->
        client.fetchPosts(
            communityIdOrName = null,
            sortType = SortType.New,
            listingType = ListingType.All,
            page = page,
            cursor = null,
            limit = PAGE_SIZE,
            force = force,
            savedOnly = (type == FilteredPostAndCommentsType.Saved).takeIf { it },
            showHidden = true,
            account = null,
            likedOnly = (type == FilteredPostAndCommentsType.Upvoted).takeIf { it },
            dislikedOnly = (type == FilteredPostAndCommentsType.Downvoted).takeIf { it },
        ).map { it.posts }
      }

  private val comments =
      PagedList { page, force ->
        val account = client.account
        when {
          account == null -> Result.failure(NotAuthenticatedException())
          type == FilteredPostAndCommentsType.Saved ->
              client.lemmyApiClient.fetchSavedComments(account, page, PAGE_SIZE, force)
          else ->
              client.lemmyApiClient.fetchVotedComments(
                  account, type == FilteredPostAndCommentsType.Upvoted, page, PAGE_SIZE, force)
        }.also { client.onResult(it, account) }
      }

  init {
    // The lists shown so far are loaded again for the account switched to.
    viewModelScope.launch {
      accountManager.currentAccount.drop(1).collect {
        if (posts.state.value != null) posts.refresh()
        if (comments.state.value != null) comments.refresh()
      }
    }
  }

  val postsState: LiveData<ListState<PostView>> = posts.state
  val commentsState: LiveData<ListState<CommentView>> = comments.state

  /** Loads the first page of posts, unless they are loaded already. */
  fun fetchPostsIfNeeded() {
    if (posts.state.value == null) posts.refresh()
  }

  fun fetchCommentsIfNeeded() {
    if (comments.state.value == null) comments.refresh()
  }

  fun refreshPosts() = posts.refresh()

  fun refreshComments() = comments.refresh()

  fun loadMorePosts() = posts.loadMore()

  fun loadMoreComments() = comments.loadMore()

  companion object {
    const val PAGE_SIZE = 20
  }
}
