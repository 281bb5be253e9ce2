package com.quarerix.summit.lemmy.person

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.account.AccountManager
import com.quarerix.summit.account.AccountSettings
import com.quarerix.summit.api.AccountAwareLemmyClient
import com.quarerix.summit.api.dto.lemmy.CommentView
import com.quarerix.summit.api.dto.lemmy.GetPersonDetailsResponse
import com.quarerix.summit.api.dto.lemmy.PersonView
import com.quarerix.summit.api.dto.lemmy.PostView
import com.quarerix.summit.api.dto.lemmy.SortType
import com.quarerix.summit.api.utils.authorityOf
import com.quarerix.summit.api.utils.instance
import com.quarerix.summit.lemmy.PersonRef
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * A person's page: the person and their posts and comments, newest first, a page at a time. The
 * posts and comments tabs and the about tab all read this one view model of the page.
 */
class PersonPostListViewModel(
    private val apiClient: AccountAwareLemmyClient,
    accountManager: AccountManager,
    private val accountSettings: AccountSettings,
) : ViewModel() {

  sealed interface PersonState {
    data object Loading : PersonState

    data class Failed(val error: Throwable) : PersonState

    data class Loaded(
        val personView: PersonView,
        val posts: List<PostView>,
        val comments: List<CommentView>,
        val hasMore: Boolean,
        val isLoadingMore: Boolean,
    ) : PersonState
  }

  private val _state = MutableLiveData<PersonState>()
  val state: LiveData<PersonState> = _state

  var personRef: PersonRef? = null
    private set

  /** The instance the page is browsed on, where votes on its posts and comments are cast. */
  val instance: String
    get() = loadedFrom ?: apiClient.instance

  /** The instance the person shown was loaded from: the ids of their posts and comments are its. */
  private var loadedFrom: String? = null

  private var page = 0
  private var loadJob: Job? = null

  init {
    // The posts and comments carry the account's own votes: a switch of account loads them again.
    viewModelScope.launch { accountManager.currentAccount.drop(1).collect { refresh() } }
  }

  /** Starts loading [ref], unless it is the person already shown. */
  fun setPersonRef(ref: PersonRef) {
    if (ref == personRef && _state.value != null) return
    personRef = ref
    refresh(force = false)
  }

  fun refresh(force: Boolean = true) {
    val ref = personRef ?: return
    loadJob?.cancel()
    page = 0
    _state.value = PersonState.Loading
    loadJob =
        viewModelScope.launch {
          val from = apiClient.instance
          val result = fetch(ref, 1, force)
          // A load replaced by another one leaves the state to it.
          ensureActive()
          result
              .onSuccess { response ->
                page = 1
                loadedFrom = from
                response.comments.forEach(accountSettings::addItem)
                _state.value =
                    PersonState.Loaded(
                        response.personView,
                        response.posts,
                        response.comments,
                        hasMore(response),
                        isLoadingMore = false,
                    )
              }
              .onFailure { _state.value = PersonState.Failed(it) }
        }
  }

  /** Appends the next page of posts and comments, when there is one. */
  fun loadMore() {
    val loaded = _state.value as? PersonState.Loaded ?: return
    if (!loaded.hasMore || loaded.isLoadingMore) return
    val ref = PersonRef.PersonRefByName(loaded.personView.person.name, loaded.personView.person.instance)
    _state.value = loaded.copy(isLoadingMore = true)
    val nextPage = page + 1
    loadJob =
        viewModelScope.launch {
          val result = fetch(ref, nextPage, force = false)
          ensureActive()
          result
              .onSuccess { response ->
                page = nextPage
                response.comments.forEach(accountSettings::addItem)
                val postIds = loaded.posts.map { it.post.id }.toSet()
                val commentIds = loaded.comments.map { it.comment.id }.toSet()
                _state.value =
                    loaded.copy(
                        posts = loaded.posts + response.posts.filter { it.post.id !in postIds },
                        comments = loaded.comments + response.comments.filter { it.comment.id !in commentIds },
                        hasMore = hasMore(response),
                        isLoadingMore = false,
                    )
              }
              .onFailure { _state.value = PersonState.Failed(it) }
        }
  }

  private suspend fun fetch(ref: PersonRef, page: Int, force: Boolean): Result<GetPersonDetailsResponse> =
      when (ref) {
        is PersonRef.PersonRefById ->
            if (page == 1) {
              apiClient.fetchPersonByIdWithRetry(ref.id, null, force)
            } else {
              Result.failure(IllegalStateException("Pages after the first are fetched by name"))
            }
        is PersonRef.PersonRefByName ->
            apiClient.fetchPersonByNameWithRetry(nameOn(ref.name, ref.instance), SortType.New, page, PAGE_SIZE, null, true, force)
        is PersonRef.PersonRefComplete ->
            apiClient.fetchPersonByNameWithRetry(nameOn(ref.name, ref.instance), SortType.New, page, PAGE_SIZE, null, true, force)
      }

  /** The name the instance browsed knows the person [name] of [home] by: "name@home" for a person of another instance. */
  private fun nameOn(name: String, home: String): String =
      if (authorityOf(home).equals(authorityOf(apiClient.instance), ignoreCase = true)) name else "$name@${authorityOf(home)}"

  private fun hasMore(response: GetPersonDetailsResponse): Boolean =
      response.posts.size >= PAGE_SIZE || response.comments.size >= PAGE_SIZE

  companion object {
    const val PAGE_SIZE = 20
  }
}
