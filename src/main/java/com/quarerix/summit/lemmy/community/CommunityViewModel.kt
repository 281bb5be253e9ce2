package com.quarerix.summit.lemmy.community

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.account.AccountManager
import com.quarerix.summit.account.AccountSettings
import com.quarerix.summit.api.AccountAwareLemmyClient
import com.quarerix.summit.api.LemmyApiClient
import com.quarerix.summit.api.dto.lemmy.CommunityView
import com.quarerix.summit.api.dto.lemmy.GetPostsResponse
import com.quarerix.summit.api.dto.lemmy.ListingType
import com.quarerix.summit.api.dto.lemmy.PostView
import com.quarerix.summit.api.utils.Either
import com.quarerix.summit.hidePosts.HidePostsManager
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.lemmy.CommunitySortOrder
import com.quarerix.summit.lemmy.SortTypeMapper
import com.quarerix.summit.lemmy.utils.actions.CommunityActions
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import unnamed.HiddenPostKey

/**
 * The feed of one community (or of one of the instance-wide feeds): loads its posts page by page
 * from the instance of the account in use, and starts over when the account changes. It leaves out
 * the posts the user hid and, in [HideReadMode.On], the posts the account has read.
 */
class CommunityViewModel(
    accountAwareLemmyClientFactory: AccountAwareLemmyClient.Factory,
    private val accountManager: AccountManager,
    private val communityActions: CommunityActions,
    private val hidePostsManager: HidePostsManager,
    private val accountSettings: AccountSettings,
) : ViewModel() {

    sealed interface PostsState {
        data object Loading : PostsState

        /** The posts of the pages loaded so far; [hasMore] when the server may hold more. */
        data class Loaded(val posts: List<PostView>, val hasMore: Boolean) : PostsState

        data class Failed(val error: Throwable) : PostsState
    }

    /**
     * Where the list of a feed was scrolled to: the first post shown ([itemIndex]) and how far its
     * top is above the list's top ([offset]), or the list's end ([isAtBottom]).
     */
    @Serializable
    class PageScrollState(
        @JvmField var itemIndex: Int = 0,
        @JvmField var offset: Int = 0,
        @JvmField var isAtBottom: Boolean = false,
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // PageScrollStateCreator reads the flag first.
            dest.writeInt(if (isAtBottom) 1 else 0)
            dest.writeInt(itemIndex)
            dest.writeInt(offset)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<*> = PageScrollStateCreator()
        }
    }

    private val apiClient = accountAwareLemmyClientFactory.create()

    private val _layout = MutableStateFlow(accountSettings.preferences.postViewType)

    /** How the feed lays its posts out: the view type last chosen, which the post appearance page styles. */
    val layout: StateFlow<CommunityLayout> = _layout.asStateFlow()

    /** Where the feed's list was left when its view went away, to go back to once it is shown again. */
    var pageScrollState: PageScrollState? = null

    private val _currentCommunityRef = MutableStateFlow<CommunityRef>(CommunityRef.All(null))

    /** The feed shown. */
    val currentCommunityRef: StateFlow<CommunityRef> = _currentCommunityRef.asStateFlow()

    private val _sortOrder = MutableStateFlow<CommunitySortOrder>(CommunitySortOrder.Active)

    /** How the feed's posts are sorted. */
    val sortOrder: StateFlow<CommunitySortOrder> = _sortOrder.asStateFlow()

    private val _postsState = MutableLiveData<PostsState>()
    val postsState: LiveData<PostsState> = _postsState

    private val _communityView = MutableStateFlow<CommunityView?>(null)

    /**
     * The community of a community's feed, with the account's subscription to it; null for the
     * instance-wide feeds and until it is loaded.
     */
    val communityView: StateFlow<CommunityView?> = _communityView.asStateFlow()

    private val _subscriptionError = MutableLiveData<Throwable?>()

    /** The last change of subscription this feed asked for that failed, until [subscriptionErrorShown]. */
    val subscriptionError: LiveData<Throwable?> = _subscriptionError

    /** The communities this feed asked to follow or leave, until the outcome comes; another screen's failure is its own to tell. */
    private val subscriptionsAsked = HashSet<Int>()

    private val _hideReadMode = MutableStateFlow(HideReadMode.Off)

    /** Whether the feed leaves out the posts the account has read. */
    val hideReadMode: StateFlow<HideReadMode> = _hideReadMode.asStateFlow()

    private var hiddenPosts: List<HiddenPostKey> = emptyList()

    private val loadedPosts = ArrayList<PostView>()
    private var nextPage = 1
    /** The server's cursor for the page after the ones loaded; null for the first page. */
    private var nextPageCursor: String? = null
    private var loadJob: Job? = null
    private var communityJob: Job? = null

    init {
        viewModelScope.launch {
            accountManager.currentAccount.drop(1).collect { refresh() }
        }
        viewModelScope.launch {
            communityActions.communityChanges.collect { change ->
                val asked = change.kind == CommunityActions.Kind.Subscription && subscriptionsAsked.remove(change.communityId)
                val shown = change.communityId == _communityView.value?.community?.id
                change.result.fold(
                    onSuccess = { if (shown) _communityView.value = it },
                    onFailure = { if (asked) _subscriptionError.value = it },
                )
            }
        }
        // A post hidden or shown again (in the hidden posts settings) leaves or rejoins the feed.
        viewModelScope.launch {
            hidePostsManager.changes.collect {
                hiddenPosts = hidePostsManager.getHiddenPosts()
                showLoadedPosts()
            }
        }
    }

    fun setHideReadMode(mode: HideReadMode) {
        _hideReadMode.value = mode
        showLoadedPosts()
    }

    /** Hides the read posts the feed has loaded: they are kept with the hidden posts and leave the feeds. */
    fun hideReadPosts() {
        val instance = accountManager.currentAccount.value.title
        val read = loadedPosts.filter { it.read }
        viewModelScope.launch { read.forEach { hidePostsManager.hidePost(it.post.id, instance) } }
    }

    /** Shows the loaded posts again, after the posts to leave out changed. */
    private fun showLoadedPosts() {
        val state = _postsState.value
        if (state is PostsState.Loaded) {
            _postsState.value = PostsState.Loaded(visiblePosts(), state.hasMore)
        }
    }

    /** The loaded posts, less those hidden and, in [HideReadMode.On], those read. */
    private fun visiblePosts(): List<PostView> {
        val instance = accountManager.currentAccount.value.title
        return loadedPosts.filter { post ->
            !(_hideReadMode.value == HideReadMode.On && post.read) &&
                hiddenPosts.none { it.hiddenPostId == post.post.id && it.instance == instance }
        }
    }

    /** Follows the community of [communityRef] ([subscribe]) or stops following it. */
    fun setSubscribed(communityRef: CommunityRef.CommunityRefByName, subscribe: Boolean) {
        val shown = _communityView.value
        if (shown != null && communityRef == _currentCommunityRef.value) {
            subscriptionsAsked += shown.community.id
            communityActions.updateSubscription(shown.community.id, subscribe)
            return
        }
        viewModelScope.launch {
            apiClient.fetchCommunityWithRetry(Either.Right(communityRef.fullNameOrName()), false, null).fold(
                onSuccess = {
                    subscriptionsAsked += it.communityView.community.id
                    communityActions.updateSubscription(it.communityView.community.id, subscribe)
                },
                onFailure = { _subscriptionError.value = it },
            )
        }
    }

    fun subscriptionErrorShown() {
        _subscriptionError.value = null
    }

    /** Shows the feed of [communityRef] from its first page. */
    fun changeCommunity(communityRef: CommunityRef) {
        if (_currentCommunityRef.value == communityRef && _postsState.value != null) {
            return
        }
        _currentCommunityRef.value = communityRef
        refresh()
    }

    /** Lays the feed's posts out in [layout]. */
    fun setLayout(layout: CommunityLayout) {
        _layout.value = layout
        accountSettings.preferences.postViewType = layout
    }

    /** Shows the feed sorted by [sortOrder], from its first page. */
    fun setSortOrder(sortOrder: CommunitySortOrder) {
        if (_sortOrder.value == sortOrder) {
            return
        }
        _sortOrder.value = sortOrder
        refresh()
    }

    /** Drops the loaded pages and loads the first page again, skipping the client's cache. */
    fun refresh() {
        loadJob?.cancel()
        loadedPosts.clear()
        nextPage = 1
        nextPageCursor = null
        loadPage()
        loadCommunity(_currentCommunityRef.value)
    }

    /** Loads the community of a community's feed, for its name and the account's subscription. */
    private fun loadCommunity(communityRef: CommunityRef) {
        communityJob?.cancel()
        _communityView.value = null
        if (communityRef !is CommunityRef.CommunityRefByName) return
        communityJob = viewModelScope.launch {
            apiClient.fetchCommunityWithRetry(Either.Right(communityRef.fullNameOrName()), true, null).onSuccess {
                if (_currentCommunityRef.value == communityRef) {
                    _communityView.value = it.communityView
                }
            }
        }
    }

    /** Loads the page after the ones shown. */
    fun loadMore() {
        val state = _postsState.value
        if (loadJob?.isActive == true || (state is PostsState.Loaded && !state.hasMore)) {
            return
        }
        loadPage()
    }

    /** Loads the next page past the client's cache: a page stored before the user's votes would take them back. */
    private fun loadPage() {
        val page = nextPage
        val cursor = nextPageCursor
        _postsState.value = PostsState.Loading
        loadJob = viewModelScope.launch {
            val result = fetchPosts(_currentCommunityRef.value, page, cursor, force = true)
            hiddenPosts = hidePostsManager.getHiddenPosts()
            result.fold(
                onSuccess = { response ->
                    val posts = response.posts
                    val shown = visiblePosts().size
                    loadedPosts.addAll(posts)
                    posts.forEach(accountSettings::addItem)
                    nextPage = page + 1
                    nextPageCursor = response.nextPage
                    val hasMore = posts.size >= LemmyApiClient.DEFAULT_LIMIT
                    val visible = visiblePosts()
                    _postsState.value = PostsState.Loaded(visible, hasMore)
                    // A page of hidden or read posts alone adds no row that a scroll could reach: the next one is read.
                    if (hasMore && visible.size == shown) loadPage()
                },
                onFailure = { _postsState.value = PostsState.Failed(it) },
            )
        }
    }

    private suspend fun fetchPosts(
        communityRef: CommunityRef,
        page: Int,
        cursor: String?,
        force: Boolean,
    ): Result<GetPostsResponse> {
        val (community, listingType) =
            when (communityRef) {
                is CommunityRef.All -> null to ListingType.All
                is CommunityRef.Local -> null to ListingType.Local
                is CommunityRef.Subscribed -> null to ListingType.Subscribed
                is CommunityRef.ModeratedCommunities -> null to ListingType.ModeratorView
                is CommunityRef.CommunityRefByName ->
                    Either.Right(communityRef.fullNameOrName()) to null
                is CommunityRef.MultiCommunity, is CommunityRef.AllSubscribed ->
                    return Result.failure(
                        IllegalArgumentException("A feed of several communities is not loaded page by page"),
                    )
            }
        return apiClient
            .fetchPosts(community, SortTypeMapper.toSortType(_sortOrder.value), listingType, page, cursor, null, force, null, null, null, null)
    }
}
