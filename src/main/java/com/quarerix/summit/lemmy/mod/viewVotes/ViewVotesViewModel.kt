package com.quarerix.summit.lemmy.mod.viewVotes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.api.AccountAwareLemmyClient
import com.quarerix.summit.api.NotAuthenticatedException
import com.quarerix.summit.api.dto.lemmy.VoteView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The votes on a post or a comment, as its community's moderators (and the admins) may see them,
 * a page at a time.
 */
class ViewVotesViewModel(private val apiClient: AccountAwareLemmyClient) : ViewModel() {

  /** The votes loaded so far and where the list stands. */
  data class VotesData(val votes: List<VoteView>, val footer: FooterItem) {
    val upvotes: Int
      get() = votes.count { it.score > 0 }

    val downvotes: Int
      get() = votes.count { it.score < 0 }
  }

  /** The instance the votes are read on. */
  val instance: String
    get() = apiClient.instance

  private val _data = MutableLiveData<VotesData>()
  val data: LiveData<VotesData> = _data

  private var postId = -1L
  private var commentId = -1L
  private var nextPage = 1
  private var loadJob: Job? = null

  /** Shows the votes on the post [postId] or, when it is -1, on the comment [commentId]. */
  fun setEntity(postId: Long, commentId: Long) {
    if (this.postId == postId && this.commentId == commentId && _data.value != null) return
    this.postId = postId
    this.commentId = commentId
    reload()
  }

  /** Loads the votes again from the first page, as they stand now (a voter banned or unbanned since). */
  fun reload() {
    loadJob?.cancel()
    nextPage = 1
    _data.value = VotesData(emptyList(), FooterItem.Loading)
    loadMore(force = true)
  }

  /** Loads the next page when there is one (or again, after a failure). */
  fun loadMore(force: Boolean = false) {
    val current = _data.value ?: return
    if (loadJob?.isActive == true || (!force && current.footer != FooterItem.HasMore && current.footer !is FooterItem.Failed)) {
      return
    }
    _data.value = current.copy(footer = FooterItem.Loading)
    val page = nextPage
    loadJob = viewModelScope.launch {
      val result = fetch(page)
      val votes = _data.value?.votes.orEmpty()
      _data.value =
          result.fold(
              onSuccess = { loaded ->
                nextPage = page + 1
                VotesData(votes + loaded, if (loaded.size < PAGE_SIZE) FooterItem.End else FooterItem.HasMore)
              },
              onFailure = { VotesData(votes, FooterItem.Failed(it.message ?: it.toString())) },
          )
    }
  }

  private suspend fun fetch(page: Int): Result<List<VoteView>> {
    val account = apiClient.account ?: return Result.failure(NotAuthenticatedException())
    val api = apiClient.lemmyApiClient
    val result =
        if (postId != -1L) {
          api.listPostVotes(account, postId.toInt(), page, PAGE_SIZE)
        } else {
          api.listCommentVotes(account, commentId.toInt(), page, PAGE_SIZE)
        }
    apiClient.onResult(result, account)
    return result
  }

  companion object {
    const val PAGE_SIZE = 50
  }
}
