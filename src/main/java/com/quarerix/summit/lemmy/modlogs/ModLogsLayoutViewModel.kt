package com.quarerix.summit.lemmy.modlogs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.account.AccountManager
import com.quarerix.summit.api.AccountAwareLemmyClient
import com.quarerix.summit.api.LemmyApiClient
import com.quarerix.summit.api.dto.lemmy.GetModlogResponse
import com.quarerix.summit.api.dto.lemmy.ModlogActionType
import com.quarerix.summit.api.local.ModEvent
import com.quarerix.summit.api.local.toModEvents
import com.quarerix.summit.api.utils.Either
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.lemmy.PersonRef
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import unnamed.ModLogsFragmentArgs

/**
 * The mod log of an instance, or of one community of it, a page at a time and narrowed by a
 * [ModLogsFilterConfig]. [items] holds one [LoadState] per event, or per page on its way or
 * failed. The log is read as the account in use when it belongs to the log's instance (servers
 * show moderators' names to their own users only), else without an account.
 */
class ModLogsLayoutViewModel(
    private val apiClient: AccountAwareLemmyClient,
    private val lemmyApiClient: LemmyApiClient,
    private val accountManager: AccountManager,
    private val state: SavedStateHandle,
) : ViewModel() {

  private sealed interface Page {
    data object Loading : Page

    data class Loaded(val events: List<ModEvent>, val hasMore: Boolean) : Page

    data class Failed(val error: Throwable) : Page
  }

  private val pages = mutableListOf<Page>()
  private val jobs = mutableMapOf<Int, Job>()

  private val _items = MutableLiveData<List<LoadState>>(emptyList())
  val items: LiveData<List<LoadState>> = _items

  private val _filterConfig = MutableLiveData(ModLogsFilterConfig())
  val filterConfig: LiveData<ModLogsFilterConfig> = _filterConfig

  private var instance: String? = null
  private var communityRef: CommunityRef? = null

  /** The instance the log is from. */
  fun getInstance(): String = checkNotNull(instance) { "init was not called" }

  /** Shows the log the arguments name; later calls keep what is shown. */
  fun init(args: ModLogsFragmentArgs) {
    if (instance != null) return
    instance = args.instance
    communityRef = args.communityRef
    _filterConfig.value =
        state.get<ModLogsFilterConfig>(KEY_FILTER)
            ?: ModLogsFilterConfig(modFilter = args.filterByMod, userFilter = args.filterByUser)
    reload()
    // Another account may see more (or less) of the log.
    viewModelScope.launch { accountManager.currentAccount.drop(1).collect { reload() } }
  }

  fun setFilter(config: ModLogsFilterConfig) {
    state[KEY_FILTER] = config
    _filterConfig.value = config
    reload()
  }

  /** Starts over from the first page. */
  fun reload() {
    jobs.values.forEach { it.cancel() }
    jobs.clear()
    pages.clear()
    loadPage(0)
  }

  /** Loads the next page when the last one had more, or again when it failed. */
  fun loadMore() {
    val last = pages.lastOrNull() ?: return
    when {
      last is Page.Loaded && last.hasMore -> loadPage(pages.size)
      last is Page.Failed -> loadPage(pages.size - 1)
    }
  }

  fun retry(pageIndex: Int) {
    if (pageIndex < pages.size && pages[pageIndex] is Page.Failed) loadPage(pageIndex)
  }

  private fun loadPage(pageIndex: Int) {
    if (jobs[pageIndex]?.isActive == true) return
    if (pageIndex == pages.size) pages.add(Page.Loading) else pages[pageIndex] = Page.Loading
    publish()
    val config = filterConfig.value ?: ModLogsFilterConfig()
    jobs[pageIndex] =
        viewModelScope.launch {
          val page =
              fetch(pageIndex + 1, config).fold(
                  onSuccess = { Page.Loaded(it.toModEvents(), it.hasMore()) },
                  onFailure = { Page.Failed(it) },
              )
          // A load replaced by another one (reload) leaves the pages to it.
          ensureActive()
          pages[pageIndex] = page
          publish()
        }
  }

  private suspend fun fetch(page: Int, config: ModLogsFilterConfig): Result<GetModlogResponse> =
      runCatching {
        val account = apiClient.account?.takeIf { it.instance == instance }
        val client =
            if (account != null) {
              apiClient.lemmyApiClient
            } else {
              lemmyApiClient.apply { changeInstance(getInstance()) }
            }
        val communityId = communityRef?.let { communityId(client, account, it) }
        val modId = config.modFilter?.let { personId(client, account, it) }
        val userId = config.userFilter?.let { personId(client, account, it) }
        client
            .fetchModLogs(
                account, modId, communityId, page, PAGE_SIZE,
                config.actionType.takeIf { it != ModlogActionType.All }, userId, true)
            .getOrThrow()
      }

  private suspend fun communityId(
      client: LemmyApiClient,
      account: com.quarerix.summit.account.Account?,
      ref: CommunityRef,
  ): Int? =
      when (ref) {
        is CommunityRef.CommunityRefByName ->
            client.fetchCommunity(account, Either.Right(ref.name), false)
                .getOrThrow()
                .communityView
                .community
                .id
        // The other refs (All, Local, ...) are whole instances.
        else -> null
      }

  private suspend fun personId(
      client: LemmyApiClient,
      account: com.quarerix.summit.account.Account?,
      ref: PersonRef,
  ): Long =
      when (ref) {
        is PersonRef.PersonRefById -> ref.id
        // A complete ref's id is the one of the instance it was read on, which need not be the log's.
        is PersonRef.PersonRefComplete, is PersonRef.PersonRefByName ->
            client.fetchPerson(ref.fullName, null, 1, 1, account, false, false)
                .getOrThrow()
                .personView
                .person
                .id
      }

  private fun publish() {
    // A page holds the next events of each kind, so a later page can hold events newer than an
    // earlier page's: the loaded events are ordered as one log, newest first.
    val events = pages.filterIsInstance<Page.Loaded>().flatMap { it.events }.sortedByDescending { it.ts }
    _items.value =
        events.map { LoadedState(it) } +
            pages.flatMapIndexed { index, page ->
              when (page) {
                is Page.Loading -> listOf(LoadingState)
                is Page.Loaded -> emptyList()
                is Page.Failed -> listOf(if (index == 0) ErrorState(index, page.error) else RetryState(index))
              }
            }
  }

  companion object {
    const val PAGE_SIZE = 20
    private const val KEY_FILTER = "filterConfig"

    /** A page was full in some kind of event, so the next page may hold more. */
    fun GetModlogResponse.hasMore(): Boolean =
        listOf(
                removedPosts, lockedPosts, featuredPosts, removedComments, removedCommunities,
                bannedFromCommunity, banned, addedToCommunity, transferredToCommunity, added,
                adminPurgedPersons, adminPurgedCommunities, adminPurgedPosts, adminPurgedComments,
                hiddenCommunities)
            .any { it.size >= PAGE_SIZE }
  }
}
