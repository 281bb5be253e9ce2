/*
 * Wraps one instance's server API in suspend methods that each build a request form, pick an
 * adapter and narrow the response to the part callers use. Request methods pass through call(),
 * which rejects a signed-in account from another instance, adds its Bearer header and reports
 * every Result to the ApiListenerManager. The adapter is shared mutable state. changeInstance
 * replaces it with a fresh v3 adapter, and the version the site reports, learned by fetchSite or
 * on demand in apiByVersion, can swap it for a v4 one. Methods routed through apiByVersion reach
 * the v4 API on servers from 1.0 on; the others use whichever adapter is current.
 */
package com.quarerix.summit.api

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.quarerix.summit.account.Account
import com.quarerix.summit.api.dto.lemmy.AddModToCommunity
import com.quarerix.summit.api.dto.lemmy.AddModToCommunityResponse
import com.quarerix.summit.api.dto.lemmy.ApproveRegistrationApplication
import com.quarerix.summit.api.dto.lemmy.BanFromCommunity
import com.quarerix.summit.api.dto.lemmy.BanFromCommunityResponse
import com.quarerix.summit.api.dto.lemmy.BanPerson
import com.quarerix.summit.api.dto.lemmy.BanPersonResponse
import com.quarerix.summit.api.dto.lemmy.BlockCommunity
import com.quarerix.summit.api.dto.lemmy.BlockCommunityResponse
import com.quarerix.summit.api.dto.lemmy.BlockInstance
import com.quarerix.summit.api.dto.lemmy.BlockInstanceResponse
import com.quarerix.summit.api.dto.lemmy.BlockPerson
import com.quarerix.summit.api.dto.lemmy.BlockPersonResponse
import com.quarerix.summit.api.dto.lemmy.CaptchaResponse
import com.quarerix.summit.api.dto.lemmy.ChangePassword
import com.quarerix.summit.api.dto.lemmy.CommentId
import com.quarerix.summit.api.dto.lemmy.CommentReplyView
import com.quarerix.summit.api.dto.lemmy.CommentReportView
import com.quarerix.summit.api.dto.lemmy.CommentSortType
import com.quarerix.summit.api.dto.lemmy.CommentView
import com.quarerix.summit.api.dto.lemmy.CommunityId
import com.quarerix.summit.api.dto.lemmy.CommunityView
import com.quarerix.summit.api.dto.lemmy.CreateComment
import com.quarerix.summit.api.dto.lemmy.CreateCommentLike
import com.quarerix.summit.api.dto.lemmy.CreateCommentReport
import com.quarerix.summit.api.dto.lemmy.CreateCommunity
import com.quarerix.summit.api.dto.lemmy.CreatePost
import com.quarerix.summit.api.dto.lemmy.CreatePostLike
import com.quarerix.summit.api.dto.lemmy.CreatePostReport
import com.quarerix.summit.api.dto.lemmy.CreatePrivateMessage
import com.quarerix.summit.api.dto.lemmy.CreatePrivateMessageReport
import com.quarerix.summit.api.dto.lemmy.DeleteComment
import com.quarerix.summit.api.dto.lemmy.DeleteCommunity
import com.quarerix.summit.api.dto.lemmy.DeletePost
import com.quarerix.summit.api.dto.lemmy.DistinguishComment
import com.quarerix.summit.api.dto.lemmy.EditComment
import com.quarerix.summit.api.dto.lemmy.EditCommunity
import com.quarerix.summit.api.dto.lemmy.EditPost
import com.quarerix.summit.api.dto.lemmy.FeaturePost
import com.quarerix.summit.api.dto.lemmy.FederatedInstances
import com.quarerix.summit.api.dto.lemmy.FollowCommunity
import com.quarerix.summit.api.dto.lemmy.GetComments
import com.quarerix.summit.api.dto.lemmy.GetCommunity
import com.quarerix.summit.api.dto.lemmy.GetCommunityResponse
import com.quarerix.summit.api.dto.lemmy.GetModlog
import com.quarerix.summit.api.dto.lemmy.GetModlogResponse
import com.quarerix.summit.api.dto.lemmy.GetPersonDetails
import com.quarerix.summit.api.dto.lemmy.GetPersonDetailsResponse
import com.quarerix.summit.api.dto.lemmy.GetPersonMentions
import com.quarerix.summit.api.dto.lemmy.GetPost
import com.quarerix.summit.api.dto.lemmy.GetPostResponse
import com.quarerix.summit.api.dto.lemmy.GetPosts
import com.quarerix.summit.api.dto.lemmy.GetPostsResponse
import com.quarerix.summit.api.dto.lemmy.GetPrivateMessages
import com.quarerix.summit.api.dto.lemmy.GetReplies
import com.quarerix.summit.api.dto.lemmy.GetSiteResponse
import com.quarerix.summit.api.dto.lemmy.GetUnreadCountResponse
import com.quarerix.summit.api.dto.lemmy.InstanceId
import com.quarerix.summit.api.dto.lemmy.LanguageId
import com.quarerix.summit.api.dto.lemmy.ListCommentLikes
import com.quarerix.summit.api.dto.lemmy.ListCommentReports
import com.quarerix.summit.api.dto.lemmy.ListCommunities
import com.quarerix.summit.api.dto.lemmy.ListMedia
import com.quarerix.summit.api.dto.lemmy.ListPostLikes
import com.quarerix.summit.api.dto.lemmy.ListPostReports
import com.quarerix.summit.api.dto.lemmy.ListPrivateMessageReports
import com.quarerix.summit.api.dto.lemmy.ListRegistrationApplications
import com.quarerix.summit.api.dto.lemmy.ListingType
import com.quarerix.summit.api.dto.lemmy.LocalImageView
import com.quarerix.summit.api.dto.lemmy.LockPost
import com.quarerix.summit.api.dto.lemmy.Login
import com.quarerix.summit.api.dto.lemmy.LoginResponse
import com.quarerix.summit.api.dto.lemmy.MarkCommentReplyAsRead
import com.quarerix.summit.api.dto.lemmy.MarkPersonMentionAsRead
import com.quarerix.summit.api.dto.lemmy.MarkPostAsRead
import com.quarerix.summit.api.dto.lemmy.MarkPrivateMessageAsRead
import com.quarerix.summit.api.dto.lemmy.ModlogActionType
import com.quarerix.summit.api.dto.lemmy.PersonId
import com.quarerix.summit.api.dto.lemmy.PersonMentionView
import com.quarerix.summit.api.dto.lemmy.PersonView
import com.quarerix.summit.api.dto.lemmy.PostFeatureType
import com.quarerix.summit.api.dto.lemmy.PostId
import com.quarerix.summit.api.dto.lemmy.PostReportView
import com.quarerix.summit.api.dto.lemmy.PostView
import com.quarerix.summit.api.dto.lemmy.PrivateMessageReportView
import com.quarerix.summit.api.dto.lemmy.PrivateMessageView
import com.quarerix.summit.api.dto.lemmy.PurgeComment
import com.quarerix.summit.api.dto.lemmy.UploadImageResponse
import com.quarerix.summit.api.dto.lemmy.PrivateMessageReportResponse
import com.quarerix.summit.api.dto.lemmy.CommentReportResponse
import com.quarerix.summit.api.dto.lemmy.PostReportResponse
import com.quarerix.summit.api.dto.lemmy.SuccessResponse
import com.quarerix.summit.api.dto.lemmy.CommunityResponse
import com.quarerix.summit.api.dto.lemmy.CommentResponse
import com.quarerix.summit.api.dto.lemmy.PostResponse
import com.quarerix.summit.api.dto.lemmy.PurgePerson
import com.quarerix.summit.api.dto.lemmy.PurgePost
import com.quarerix.summit.api.dto.lemmy.PurgeCommunity
import com.quarerix.summit.api.dto.lemmy.HideCommunity
import com.quarerix.summit.api.dto.lemmy.Register
import com.quarerix.summit.api.dto.lemmy.RegistrationApplicationView
import com.quarerix.summit.api.dto.lemmy.RemoveComment
import com.quarerix.summit.api.dto.lemmy.RemoveCommunity
import com.quarerix.summit.api.dto.lemmy.RemovePost
import com.quarerix.summit.api.dto.lemmy.ResolveCommentReport
import com.quarerix.summit.api.dto.lemmy.ResolveObject
import com.quarerix.summit.api.dto.lemmy.ResolveObjectResponse
import com.quarerix.summit.api.dto.lemmy.ResolvePostReport
import com.quarerix.summit.api.dto.lemmy.ResolvePrivateMessageReport
import com.quarerix.summit.api.dto.lemmy.SaveComment
import com.quarerix.summit.api.dto.lemmy.SavePost
import com.quarerix.summit.api.dto.lemmy.SaveUserSettings
import com.quarerix.summit.api.dto.lemmy.Search
import com.quarerix.summit.api.dto.lemmy.SearchResponse
import com.quarerix.summit.api.dto.lemmy.SearchType
import com.quarerix.summit.api.dto.lemmy.SortType
import com.quarerix.summit.api.dto.lemmy.TransferCommunity
import com.quarerix.summit.api.dto.lemmy.VoteView
import com.quarerix.summit.api.utils.Either
import java.io.InputStream
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * The app's client of one instance's server API. [instance] says which server it talks to: a
 * host name ("lemmy.world", reached over https) or a full origin with its scheme
 * ("http://127.0.0.1:8536"). Calls made for an [Account] carry its token and fail with
 * AccountInstanceMismatchException when the account belongs to another instance. Every result
 * is also handed to the [ApiListenerManager].
 */
class LemmyApiClient(
    private val okHttpClient: OkHttpClient,
    private val apiListenerManager: ApiListenerManager,
) {

    /**
     * Shared by all clients: the host every new client starts on, the page size fetchPosts falls
     * back to when given no limit, and the page size fetchSubscribedCommunities both asks for and
     * compares against to spot the last page.
     */
    companion object {
        const val DEFAULT_INSTANCE = "lemmy.world"
        const val DEFAULT_LIMIT = 20
        const val SUBSCRIBED_PAGE_SIZE = 50

        /** The wire format: snake_case keys, null fields left out. */
        val gson: Gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()

        /** "lemmy.world" -> "https://lemmy.world"; an origin with a scheme stays as it is. */
        fun baseUrlOf(instance: String): String {
            // Surrounding blanks and trailing slashes go first, so the "/api/v3/" that
            // buildAdapter appends never follows a double slash: " lemmy.world// " becomes
            // "lemmy.world".
            val trimmed = instance.trim().trimEnd('/')
            return if (trimmed.contains("://")) trimmed else "https://$trimmed"
        }
    }

    /** Builds separate clients (each with its own instance) on the shared HTTP client. */
    class Factory(
        private val okHttpClient: OkHttpClient,
        private val apiListenerManager: ApiListenerManager,
    ) {
        /**
         * Each created client keeps its own instance, adapter and learned API type, starting on
         * DEFAULT_INSTANCE with a v3 adapter. Only the HTTP client and the listener manager are
         * shared between them.
         */
        fun create(): LemmyApiClient = LemmyApiClient(okHttpClient, apiListenerManager)
    }

    /**
     * Written only inside the synchronized changeInstance, but read without the lock by call() and
     * fetchSite. Volatile makes those reads see the latest host published.
     */
    @Volatile
    var instance: String = DEFAULT_INSTANCE
        private set

    /**
     * The adapter that getApi hands out. It starts as a v3 adapter for DEFAULT_INSTANCE, and
     * changeInstance and useApiOf replace the reference as a whole. Readers take the reference
     * once per use.
     */
    @Volatile
    private var api: LemmyApiV3Adapter = buildAdapter(DEFAULT_INSTANCE, ApiType.LemmyV3)

    /** The API the instance speaks, once its site has told its version; null until then. */
    @Volatile
    private var apiType: ApiType? = null

    /**
     * Shares the client's lock with useApiOf and with the snapshot in apiByVersion, so those
     * readers never see instance, api and apiType half changed by a switch.
     */
    @Synchronized
    fun changeInstance(newInstance: String) {
        // Switching to the host already in use keeps the adapter and the API type learned for it,
        // so no new version probe follows.
        if (newInstance == instance) return
        // A fresh v3 adapter is built and apiType cleared, because the version learned for the old
        // host says nothing about the new one. The next fetchSite or apiByVersion call learns it
        // again.
        api = buildAdapter(newInstance, ApiType.LemmyV3)
        apiType = null
        instance = newInstance
    }

    /**
     * Returns the adapter as it stands, v3 or v4. It never asks the site for its version, so
     * before that is learned every call through it uses the v3 adapter.
     */
    fun getApi(): LemmyApiV3Adapter = api

    /**
     * A guest (null account) or an account with no token gets no header. Otherwise the token is
     * sent in the "Bearer <token>" form.
     */
    fun authHeader(account: Account?): String? = account?.jwt?.let { "Bearer $it" }

    /**
     * Only LemmyV4 yields a LemmyApiV4Adapter. LemmyV3 and PieFedAlpha both get a v3 adapter.
     * Either kind shares one base URL, the HTTP client and the snake_case gson.
     */
    private fun buildAdapter(instance: String, apiType: ApiType): LemmyApiV3Adapter {
        val baseUrl = baseUrlOf(instance)
        fun retrofit(path: String) = Retrofit.Builder()
            .baseUrl("$baseUrl/api/$path/")
            .client(okHttpClient)
            .addConverterFactory(unnamed.JsonConverterFactory(gson))
            .build()
        // The v3 service is built in every case. A v4 adapter receives it alongside the v4 service
        // built on the ".../api/v4/" base.
        val api = retrofit("v3").create(LemmyApiV3::class.java)
        return when (apiType) {
            ApiType.LemmyV4 -> LemmyApiV4Adapter(api, retrofit("v4").create(LemmyApiV4::class.java), gson, baseUrl)
            else -> LemmyApiV3Adapter(api, gson, baseUrl)
        }
    }

    /**
     * Takes the adapter of the API that [version] speaks (v4 from 1.0 on), if still on [forInstance];
     * returns the adapter for [forInstance] either way.
     */
    @Synchronized
    private fun useApiOf(forInstance: String, version: String): LemmyApiV3Adapter {
        // Only the major number counts: "0.19.5" gives 0 and v3, and "1.0.0" gives 1 and v4. A
        // leading part that is not a number counts as 0, so a version that can't be read falls
        // back to v3.
        val type = if ((version.substringBefore('.').toIntOrNull() ?: 0) >= 1) ApiType.LemmyV4 else ApiType.LemmyV3
        // If the client has moved to another host since the request began, a one-off adapter is
        // built for the old host. The shared fields are left alone, so the new host keeps its own
        // state.
        if (forInstance != instance) return buildAdapter(forInstance, type)
        // The adapter is rebuilt only when the learned type changes. Repeated fetchSite calls
        // reporting the same version keep the existing adapter object.
        if (type != apiType) {
            api = buildAdapter(forInstance, type)
            apiType = type
        }
        return api
    }

    /**
     * The adapter for a call that servers from 1.0 on take on their v4 API. Asks the site for its
     * version first while that is not known; if the site can't be had, the v3 API serves. The call
     * stays on the instance it began on, even if the client changes instance while the site answers.
     */
    private suspend fun apiByVersion(): LemmyApiV3Adapter {
        // Instance, adapter and type are read under one lock so they belong together. Read one by
        // one, a concurrent changeInstance could pair the new host's adapter with the old host's
        // learned type.
        val (forInstance, api, type) = synchronized(this) { Triple(instance, api, apiType) }
        // Once the type is known, the snapshot adapter already matches it and no probe is needed.
        if (type != null) return api
        // Asks the site as a guest without forcing. On failure the snapshot's v3 adapter serves
        // the call and apiType stays null, so the next such call probes again. This probe bypasses
        // call(), so listeners hear only the outer request.
        return api.getSite(null, false).map { useApiOf(forInstance, it.version) }.getOrDefault(api)
    }

    /**
     * Runs [block] with the account's Authorization header (null for a guest), unless the
     * account belongs to another instance, and reports the result to the listeners.
     */
    private suspend inline fun <T> call(
        account: Account?,
        block: (authorization: String?) -> Result<T>,
    ): Result<T> {
        // The host is read once, so the mismatch check and the listener report name the same
        // instance even if changeInstance runs during the request.
        val currentInstance = instance
        // Only a signed-in account is checked. A guest call always runs its block, with no header.
        // On a mismatch no request is made, and the failure names the account's host and the
        // current one.
        val result = if (account != null && account.instance != currentInstance) {
            Result.failure(AccountInstanceMismatchException(account.instance, currentInstance))
        } else {
            block(authHeader(account))
        }
        // Every outcome is reported before it is returned, failures included, even the mismatch
        // failure that never reached the network.
        apiListenerManager.onRequestComplete(currentInstance, result)
        return result
    }

    // Reading

    suspend fun fetchSite(account: Account?, force: Boolean): Result<GetSiteResponse> {
        // The host is captured before the request so the version is applied to the instance this
        // site belongs to. If the client switched meanwhile, useApiOf leaves the shared adapter
        // alone.
        val forInstance = instance
        // A successful answer may swap the shared adapter to v4, so later apiByVersion calls skip
        // their own probe. A failure changes nothing.
        return call(account) { getApi().getSite(it, force) }.onSuccess { useApiOf(forInstance, it.version) }
    }

    /**
     * communityIdOrName selects the community by id (Left) or by name (Right); null sends neither
     * field. The three only-flags and showHidden default to null and are left out of the request
     * unless the caller sets them.
     */
    suspend fun fetchPosts(
        account: Account?,
        communityIdOrName: Either<CommunityId, String>?,
        sortType: SortType?,
        listingType: ListingType?,
        page: Int?,
        cursor: String?,
        limit: Int?,
        force: Boolean,
        savedOnly: Boolean? = null,
        showHidden: Boolean? = null,
        likedOnly: Boolean? = null,
        dislikedOnly: Boolean? = null,
    ): Result<GetPostsResponse> = call(account) {
        // Pages either by cursor or by number. When a cursor is given, the page number is dropped
        // so only the cursor goes out. A null limit becomes DEFAULT_LIMIT (20).
        getApi().getPosts(
            it,
            GetPosts(
                type = listingType,
                sort = sortType,
                page = if (cursor == null) page else null,
                limit = limit ?: DEFAULT_LIMIT,
                communityId = (communityIdOrName as? Either.Left)?.value,
                communityName = (communityIdOrName as? Either.Right)?.value,
                savedOnly = savedOnly,
                likedOnly = likedOnly,
                dislikedOnly = dislikedOnly,
                showHidden = showHidden,
                pageCursor = cursor,
            ),
            force,
        )
    }

    /** A post by its id, or the post a comment (by its id) belongs to. */
    suspend fun fetchPost(
        account: Account?,
        idOrName: Either<PostId, CommentId>,
        force: Boolean,
    ): Result<GetPostResponse> = call(account) {
        // Left fills the post id and Right the comment id. The other field stays null and is left
        // out of the JSON.
        val form = idOrName.fold({ GetPost(id = it) }, { GetPost(commentId = it) })
        getApi().getPost(it, form, force)
    }

    /** The comments of a post ([Either.Left]) or the thread under a comment ([Either.Right]). */
    suspend fun fetchComments(
        account: Account?,
        id: Either<PostId, CommentId>,
        sort: CommentSortType,
        maxDepth: Int?,
        page: Int?,
        limit: Int?,
        force: Boolean,
    ): Result<List<CommentView>> = call(account) {
        // The listing type is always All. A Left id fills postId and a Right fills parentId, so
        // exactly one of the two is sent. The response is narrowed to its comments list.
        val form = GetComments(
            type = ListingType.All,
            sort = sort,
            maxDepth = maxDepth,
            page = page,
            limit = limit,
            postId = (id as? Either.Left)?.value,
            parentId = (id as? Either.Right)?.value,
        )
        getApi().getComments(it, form, force).map { response -> response.comments }
    }

    suspend fun fetchSavedComments(
        account: Account,
        page: Int?,
        limit: Int?,
        force: Boolean,
    ): Result<List<CommentView>> = call(account) {
        // Saved comments of the signed-in account only, sorted newest first, with listing type
        // All. Sort and listing are fixed and can't be chosen by the caller.
        val form = GetComments(savedOnly = true, sort = CommentSortType.New, page = page, limit = limit, type = ListingType.All)
        getApi().getComments(it, form, force).map { response -> response.comments }
    }

    /** The comments [account] upvoted ([liked] true) or downvoted, newest first. */
    suspend fun fetchVotedComments(
        account: Account,
        liked: Boolean,
        page: Int?,
        limit: Int?,
        force: Boolean,
    ): Result<List<CommentView>> = call(account) {
        // Exactly one filter is sent. liked true gives likedOnly=true and dislikedOnly=null; liked
        // false gives likedOnly=null and dislikedOnly=true. Null rather than false keeps the
        // unused field out of the JSON.
        val form = GetComments(
            likedOnly = liked.takeIf { it },
            dislikedOnly = (!liked).takeIf { it },
            sort = CommentSortType.New,
            page = page,
            limit = limit,
            type = ListingType.All,
        )
        getApi().getComments(it, form, force).map { response -> response.comments }
    }

    suspend fun fetchCommunity(
        account: Account?,
        idOrName: Either<CommunityId, String>,
        force: Boolean,
    ): Result<GetCommunityResponse> = call(account) {
        // Left looks the community up by id and Right by name. Only one of the two fields is
        // filled.
        val form = idOrName.fold({ GetCommunity(id = it) }, { GetCommunity(name = it) })
        getApi().getCommunity(it, form, force)
    }

    /** [pageCursor] is for servers that page by cursor; the v3 API pages by [page] only. */
    suspend fun fetchCommunities(
        account: Account?,
        sortType: SortType,
        listingType: ListingType,
        pageCursor: String?,
        page: Int,
        limit: Int,
        force: Boolean = false,
    ): Result<List<CommunityView>> = call(account) {
        val form = ListCommunities(type = listingType, sort = sortType, page = page, limit = limit)
        getApi().listCommunities(it, form, force).map { response -> response.communities }
    }

    /** Every community [account] follows, past the cache, page by page until a short one. */
    suspend fun fetchSubscribedCommunities(account: Account): Result<List<CommunityView>> {
        // Pages are gathered in order from page 1. With SUBSCRIBED_PAGE_SIZE at 50, pages of 50,
        // 50 and 12 communities end after three requests with 112 in the list.
        val all = ArrayList<CommunityView>()
        var page = 1
        while (true) {
            val communities =
                fetchCommunities(account, SortType.Active, ListingType.Subscribed, null, page, SUBSCRIBED_PAGE_SIZE, force = true)
                    .getOrElse { return Result.failure(it) }
            all += communities
            // A short page ends the walk. When the total is an exact multiple of 50, one more
            // request returns fewer (for example 0) and ends it. Each page passes through call(),
            // so listeners get one report per page.
            if (communities.size < SUBSCRIBED_PAGE_SIZE) return Result.success(all)
            page++
        }
    }

    suspend fun fetchPerson(
        personId: PersonId,
        account: Account?,
        force: Boolean,
    ): Result<GetPersonDetailsResponse> = call(account) {
        // Looks the person up by id alone, with no sort, page or limit in the form.
        getApi().getPersonDetails(it, GetPersonDetails(personId = personId), force)
    }

    /**
     * A person by name ("name" or "name@instance"), with a page of their posts and comments.
     * With [includeContent] false only the person is kept and the lists come back empty.
     */
    suspend fun fetchPerson(
        name: String,
        sort: SortType?,
        page: Int,
        limit: Int,
        account: Account?,
        force: Boolean,
        includeContent: Boolean?,
    ): Result<GetPersonDetailsResponse> = call(account) {
        val form = GetPersonDetails(username = name, sort = sort, page = page, limit = limit)
        // Only an explicit false empties posts and comments; null or true returns the response
        // unchanged. The copy keeps every other field, including the person.
        getApi().getPersonDetails(it, form, force).map { response ->
            if (includeContent == false) {
                response.copy(posts = emptyList(), comments = emptyList())
            } else {
                response
            }
        }
    }

    suspend fun search(
        account: Account?,
        query: String,
        type: SearchType,
        sortType: SortType,
        listingType: ListingType,
        page: Int,
        limit: Int,
        communityId: CommunityId?,
        creatorId: PersonId?,
        force: Boolean,
    ): Result<SearchResponse> = call(account) {
        // Every argument is passed through as given. A null communityId or creatorId leaves that
        // filter out of the request.
        val form = Search(
            q = query,
            type = type,
            sort = sortType,
            listingType = listingType,
            page = page,
            limit = limit,
            communityId = communityId,
            creatorId = creatorId,
        )
        // Runs through the adapter's resumable helper, which receives the continuation c. The
        // response type is named explicitly for it.
        getApi().resumable<SearchResponse> { c -> search(it, form, force, c) }
    }

    /** Finds a post, comment, community or person by its URL or "name@instance". */
    suspend fun resolveObject(account: Account?, q: String): Result<ResolveObjectResponse> =
        call(account) { getApi().resumable<ResolveObjectResponse> { c -> resolveObject(it, ResolveObject(q), c) } }

    /**
     * Mentions of the signed-in account. A null unreadOnly, sort, page or limit is left out of the
     * request rather than sent.
     */
    suspend fun fetchMentions(
        account: Account,
        sort: CommentSortType?,
        page: Int?,
        limit: Int?,
        unreadOnly: Boolean?,
        force: Boolean,
    ): Result<List<PersonMentionView>> = call(account) {
        val form = GetPersonMentions(sort = sort, page = page, limit = limit, unreadOnly = unreadOnly)
        getApi().getPersonMentions(it, form, force).map { response -> response.mentions }
    }

    /**
     * Replies to the signed-in account, built like fetchMentions. The response is narrowed to its
     * replies list.
     */
    suspend fun fetchReplies(
        account: Account,
        sort: CommentSortType?,
        page: Int?,
        limit: Int?,
        unreadOnly: Boolean?,
        force: Boolean,
    ): Result<List<CommentReplyView>> = call(account) {
        val form = GetReplies(sort = sort, page = page, limit = limit, unreadOnly = unreadOnly)
        getApi().getReplies(it, form, force).map { response -> response.replies }
    }

    /**
     * Private messages of the signed-in account. A null unreadOnly leaves the filter out. The
     * response is narrowed to privateMessages.
     */
    suspend fun fetchPrivateMessages(
        account: Account,
        unreadOnly: Boolean?,
        page: Int?,
        limit: Int?,
        force: Boolean,
    ): Result<List<PrivateMessageView>> = call(account) {
        val form = GetPrivateMessages(unreadOnly = unreadOnly, page = page, limit = limit)
        getApi().getPrivateMessages(it, form, force).map { response -> response.privateMessages }
    }

    /**
     * The unread counts come back as the whole response, unlike the list calls around it that
     * narrow theirs.
     */
    suspend fun fetchUnreadCount(account: Account, force: Boolean): Result<GetUnreadCountResponse> =
        call(account) { getApi().getUnreadCount(it, force) }

    suspend fun fetchPostReports(
        account: Account,
        unresolvedOnly: Boolean?,
        page: Int?,
        limit: Int?,
        force: Boolean,
    ): Result<List<PostReportView>> = call(account) {
        // Report lists go through getApi rather than apiByVersion, so they reach v4 only once the
        // version is already known.
        val form = ListPostReports(page = page, limit = limit, unresolvedOnly = unresolvedOnly)
        getApi().listPostReports(it, form, force).map { response -> response.postReports }
    }

    suspend fun fetchCommentReports(
        account: Account,
        unresolvedOnly: Boolean?,
        page: Int?,
        limit: Int?,
        force: Boolean,
    ): Result<List<CommentReportView>> = call(account) {
        val form = ListCommentReports(page = page, limit = limit, unresolvedOnly = unresolvedOnly)
        getApi().listCommentReports(it, form, force).map { response -> response.commentReports }
    }

    suspend fun fetchPrivateMessageReports(
        account: Account,
        unresolvedOnly: Boolean?,
        page: Int?,
        limit: Int?,
        force: Boolean,
    ): Result<List<PrivateMessageReportView>> = call(account) {
        val form = ListPrivateMessageReports(page = page, limit = limit, unresolvedOnly = unresolvedOnly)
        getApi().listPrivateMessageReports(it, form, force).map { response -> response.privateMessageReports }
    }

    /**
     * personId is sent as modPersonId and actionType as type. Every null filter is left out, so a
     * call with all nulls asks for the unfiltered log.
     */
    suspend fun fetchModLogs(
        account: Account?,
        personId: PersonId?,
        communityId: CommunityId?,
        page: Int?,
        limit: Int?,
        actionType: ModlogActionType?,
        otherPersonId: PersonId?,
        force: Boolean,
    ): Result<GetModlogResponse> = call(account) {
        val form = GetModlog(
            modPersonId = personId,
            communityId = communityId,
            page = page,
            limit = limit,
            type = actionType,
            otherPersonId = otherPersonId,
        )
        getApi().getModlog(it, form, force)
    }

    /**
     * Only the federatedInstances part is kept. When it is null, the call still succeeds, holding
     * null.
     */
    suspend fun fetchInstances(account: Account?, force: Boolean): Result<FederatedInstances?> =
        call(account) { getApi().getFederatedInstances(it, force).map { response -> response.federatedInstances } }

    suspend fun fetchRegistrationApplications(
        account: Account,
        unreadOnly: Boolean?,
        page: Int?,
        limit: Int?,
        force: Boolean,
    ): Result<List<RegistrationApplicationView>> = call(account) {
        // Applications for the instance's admins. A null unreadOnly leaves the filter out. The
        // response is narrowed to registrationApplications.
        val form = ListRegistrationApplications(unreadOnly = unreadOnly, page = page, limit = limit)
        getApi().listRegistrationApplications(it, form, force).map { response -> response.registrationApplications }
    }

    suspend fun listMedia(account: Account, page: Int?, limit: Int?): Result<List<LocalImageView>> =
        call(account) {
            // Always forced, whatever the caller wants, since this method takes no force flag. The
            // account's uploads come back as the images list.
            getApi().listMedia(it, ListMedia(page = page, limit = limit), force = true)
                .map { response -> response.images }
        }

    suspend fun listPostVotes(account: Account, postId: PostId, page: Int?, limit: Int?): Result<List<VoteView>> =
        call(account) {
            // ListPostLikes takes post id, page and limit by position, so its argument order must
            // match its constructor.
            getApi().listPostLikes(it, ListPostLikes(postId, page, limit)).map { response -> response.postLikes }
        }

    suspend fun listCommentVotes(
        account: Account,
        commentId: CommentId,
        page: Int?,
        limit: Int?,
    ): Result<List<VoteView>> = call(account) {
        // Built like listPostVotes, with the comment id first and the response narrowed to
        // commentLikes.
        getApi().listCommentLikes(it, ListCommentLikes(commentId, page, limit)).map { response -> response.commentLikes }
    }

    // Posts, comments, messages

    suspend fun createPost(
        account: Account,
        communityId: CommunityId,
        name: String,
        body: String?,
        url: String?,
        isNsfw: Boolean,
        languageId: LanguageId? = null,
        altText: String? = null,
        customThumbnail: String? = null,
    ): Result<PostView> = call(account) {
        // Each argument fills the form field of the same name. The optional language, alt text and
        // thumbnail stay null unless given, and are then left out of the JSON.
        val form = CreatePost(
            name = name,
            communityId = communityId,
            url = url,
            body = body,
            altText = altText,
            nsfw = isNsfw,
            languageId = languageId,
            customThumbnail = customThumbnail,
        )
        // Goes through apiByVersion, so on a server from 1.0 on the post is created through the v4
        // API. On a host whose version is not yet known, this first costs a site request.
        apiByVersion().createPost(it, form).map { response -> response.postView }
    }

    suspend fun editPost(
        account: Account,
        postId: PostId,
        name: String,
        body: String?,
        url: String?,
        isNsfw: Boolean,
        languageId: LanguageId? = null,
        altText: String? = null,
        customThumbnail: String? = null,
    ): Result<PostView> = call(account) {
        val form = EditPost(
            postId = postId,
            name = name,
            url = url,
            body = body,
            altText = altText,
            nsfw = isNsfw,
            languageId = languageId,
            customThumbnail = customThumbnail,
        )
        // Uses the current adapter rather than apiByVersion, so an edit reaches v4 only if the
        // version was already learned.
        getApi().editPost(it, form).map { response -> response.postView }
    }

    /**
     * The form takes post id and flag by position. The response is narrowed to the post's view.
     */
    suspend fun deletePost(account: Account, postId: PostId, delete: Boolean): Result<PostView> =
        call(account) { getApi().deletePost(it, DeletePost(postId, delete)).map { response -> response.postView } }

    /** [score]: 1 upvotes, -1 downvotes, 0 takes the vote back. */
    suspend fun likePost(account: Account, postId: PostId, score: Int): Result<PostView> =
        call(account) { getApi().likePost(it, CreatePostLike(postId, score)).map { response -> response.postView } }

    /**
     * Runs through the resumable helper like search. The response is narrowed to the post's view.
     */
    suspend fun savePost(account: Account, postId: PostId, save: Boolean): Result<PostView> =
        call(account) { getApi().resumable<PostResponse> { c -> savePost(it, SavePost(postId, save), c) }.map { response -> response.postView } }

    suspend fun markPostAsRead(account: Account, postId: PostId, read: Boolean): Result<Unit> =
        call(account) {
            // The helper is given the account itself besides the header. The single post id is
            // wrapped in a one-element list, and map { } drops the response so only success or
            // failure remains.
            markPostAsReadCall(account, MarkPostAsRead(postIds = listOf(postId), read = read)).map { }
        }

    /**
     * Goes through apiByVersion like createPost. CreateComment takes content, post id, parent id
     * and language by position, so its order must match the constructor.
     */
    suspend fun createComment(
        account: Account,
        postId: PostId,
        content: String,
        parentId: CommentId?,
        languageId: LanguageId? = null,
    ): Result<CommentView> = call(account) {
        apiByVersion().createComment(it, CreateComment(content, postId, parentId, languageId))
            .map { response -> response.commentView }
    }

    suspend fun editComment(
        account: Account,
        commentId: CommentId,
        content: String,
        languageId: LanguageId? = null,
    ): Result<CommentView> = call(account) {
        // Uses the current adapter, like editPost. EditComment takes id, content and language by
        // position.
        getApi().editComment(it, EditComment(commentId, content, languageId)).map { response -> response.commentView }
    }

    /**
     * Built like deletePost, for a comment. The response is narrowed to its comment view.
     */
    suspend fun deleteComment(account: Account, commentId: CommentId, delete: Boolean): Result<CommentView> =
        call(account) {
            getApi().deleteComment(it, DeleteComment(commentId, delete)).map { response -> response.commentView }
        }

    /**
     * score follows the same 1, -1 and 0 rule as likePost.
     */
    suspend fun likeComment(account: Account, commentId: CommentId, score: Int): Result<CommentView> =
        call(account) {
            getApi().likeComment(it, CreateCommentLike(commentId, score)).map { response -> response.commentView }
        }

    /**
     * Built like savePost, through the resumable helper.
     */
    suspend fun saveComment(account: Account, commentId: CommentId, save: Boolean): Result<CommentView> =
        call(account) {
            getApi().resumable<CommentResponse> { c -> saveComment(it, SaveComment(commentId, save), c) }.map { response -> response.commentView }
        }

    /**
     * The helper is given the account and the reply record's id. map { } keeps only success or
     * failure.
     */
    suspend fun markReplyAsRead(account: Account, replyId: Int, read: Boolean): Result<Unit> =
        call(account) { markReplyAsReadCall(account, MarkCommentReplyAsRead(replyId, read)).map { } }

    /**
     * Built like markReplyAsRead, with the mention record's id.
     */
    suspend fun markMentionAsRead(account: Account, mentionId: Int, read: Boolean): Result<Unit> =
        call(account) { markMentionAsReadCall(account, MarkPersonMentionAsRead(mentionId, read)).map { } }

    /**
     * The form takes content before recipient, the reverse of this method's parameters.
     */
    suspend fun createPrivateMessage(
        account: Account,
        recipientId: PersonId,
        content: String,
    ): Result<PrivateMessageView> = call(account) {
        getApi().createPrivateMessage(it, CreatePrivateMessage(content, recipientId))
            .map { response -> response.privateMessageView }
    }

    /**
     * Unlike the other mark-read calls, this one keeps the message's view from the response.
     */
    suspend fun markPrivateMessageAsRead(account: Account, id: Int, read: Boolean): Result<PrivateMessageView> =
        call(account) {
            markPrivateMessageAsReadCall(account, MarkPrivateMessageAsRead(id, read))
                .map { response -> response.privateMessageView }
        }

    /** Uploads an image; the result is the URL the image is served at. */
    suspend fun uploadImage(
        account: Account,
        fileName: String,
        imageIs: InputStream,
        mimeType: String?,
    ): Result<UploadImageResult> = call(account) {
        // The image is posted to "<baseUrl>/pictrs/image", outside the /api/ paths the adapter's
        // Retrofit services use.
        getApi().resumable<UploadImageResponse> { c ->
            uploadImage(it, "${getApi().baseUrl}/pictrs/image", fileName, imageIs, mimeType, c)
        }.mapCatching { response ->
            val file = response.files?.firstOrNull()
            // A reply whose msg is not "ok", or that lists no file, becomes a failure. The
            // exception thrown here is caught by mapCatching and carries the server's msg with
            // HTTP code 400.
            if (response.msg != "ok" || file == null) {
                throw ClientApiException(response.msg, 400)
            }
            UploadImageResult(
                url = "${getApi().baseUrl}/pictrs/image/${file.file}",
                fileName = file.file,
                deleteToken = file.deleteToken,
            )
        }
    }

    /**
     * Takes the delete token and file name kept from an UploadImageResult. The adapter's result is
     * returned as is.
     */
    suspend fun deleteMedia(account: Account, deleteToken: String, fileName: String): Result<Unit> =
        call(account) { getApi().deleteMedia(it, deleteToken, fileName) }

    // Communities

    suspend fun followCommunity(account: Account, communityId: CommunityId, subscribe: Boolean): Result<CommunityView> =
        call(account) {
            // The form takes community id and flag by position. The response is narrowed to the
            // community's view.
            getApi().followCommunity(it, FollowCommunity(communityId, subscribe)).map { response -> response.communityView }
        }

    /**
     * The caller's form is sent as is, through apiByVersion, so creation reaches v4 on servers
     * from 1.0 on.
     */
    suspend fun createCommunity(account: Account, form: CreateCommunity): Result<CommunityView> =
        call(account) { apiByVersion().createCommunity(it, form).map { response -> response.communityView } }

    /**
     * The caller's form is sent as is, through the resumable helper on the current adapter.
     */
    suspend fun updateCommunity(account: Account, form: EditCommunity): Result<CommunityView> =
        call(account) { getApi().resumable<CommunityResponse> { c -> updateCommunity(it, form, c) }.map { response -> response.communityView } }

    /**
     * Built like deletePost, for a community.
     */
    suspend fun deleteCommunity(account: Account, communityId: CommunityId, delete: Boolean): Result<CommunityView> =
        call(account) {
            getApi().deleteCommunity(it, DeleteCommunity(communityId, delete)).map { response -> response.communityView }
        }

    // Moderation

    suspend fun removePost(account: Account, postId: PostId, remove: Boolean, reason: String?): Result<PostView> =
        call(account) { getApi().resumable<PostResponse> { c -> removePost(it, RemovePost(postId, remove, reason), c) }.map { response -> response.postView } }

    /**
     * Moderator removal through the resumable helper. A null reason is left out of the JSON.
     */
    suspend fun removeComment(
        account: Account,
        commentId: CommentId,
        remove: Boolean,
        reason: String?,
    ): Result<CommentView> = call(account) {
        getApi().resumable<CommentResponse> { c -> removeComment(it, RemoveComment(commentId, remove, reason), c) }.map { response -> response.commentView }
    }

    /**
     * Built like removeComment, for a community.
     */
    suspend fun removeCommunity(
        account: Account,
        communityId: CommunityId,
        remove: Boolean,
        reason: String?,
    ): Result<CommunityView> = call(account) {
        getApi().resumable<CommunityResponse> { c -> removeCommunity(it, RemoveCommunity(communityId, remove, reason), c) }
            .map { response -> response.communityView }
    }

    /**
     * A purge returns no view, so map { } keeps only success or failure.
     */
    suspend fun purgePost(account: Account, postId: PostId, reason: String?): Result<Unit> =
        call(account) { getApi().resumable<SuccessResponse> { c -> purgePost(it, PurgePost(postId, reason), c) }.map { } }

    /**
     * The helper is given the account and the form. The response is dropped.
     */
    suspend fun purgeComment(account: Account, commentId: CommentId, reason: String?): Result<Unit> =
        call(account) { purgeCommentCall(account, PurgeComment(commentId, reason)).map { } }

    /**
     * Built like purgePost, for a person.
     */
    suspend fun purgePerson(account: Account, personId: PersonId, reason: String?): Result<Unit> =
        call(account) { getApi().resumable<SuccessResponse> { c -> purgePerson(it, PurgePerson(personId, reason), c) }.map { } }

    /**
     * Unlike the other purges, this one calls the adapter directly rather than through the
     * resumable helper.
     */
    suspend fun purgeCommunity(account: Account, communityId: CommunityId, reason: String?): Result<Unit> =
        call(account) { getApi().purgeCommunity(it, PurgeCommunity(communityId, reason)).map { } }

    /**
     * The response is dropped, so the caller learns only success or failure.
     */
    suspend fun hideCommunity(
        account: Account,
        communityId: CommunityId,
        hidden: Boolean,
        reason: String?,
    ): Result<Unit> = call(account) { getApi().hideCommunity(it, HideCommunity(communityId, hidden, reason)).map { } }

    /** [expiresDays] null bans for good. */
    suspend fun banUserFromCommunity(
        account: Account,
        communityId: CommunityId,
        personId: PersonId,
        ban: Boolean,
        removeData: Boolean,
        reason: String?,
        expiresDays: Int?,
    ): Result<BanFromCommunityResponse> = call(account) {
        // expires is a Unix time in seconds: for 7 days it is now/1000 plus 7 × 86 400 = 604 800.
        // days × 86_400L is Long arithmetic, so large day counts do not overflow Int. A null
        // expiresDays leaves expires out of the JSON.
        val form = BanFromCommunity(
            communityId = communityId,
            personId = personId,
            ban = ban,
            removeData = removeData,
            reason = reason,
            expires = expiresDays?.let { days -> System.currentTimeMillis() / 1000 + days * 86_400L },
        )
        // Goes through apiByVersion, and the whole ban response is returned.
        apiByVersion().banUserFromCommunity(it, form)
    }

    suspend fun banUserFromSite(
        account: Account,
        personId: PersonId,
        ban: Boolean,
        removeData: Boolean,
        reason: String?,
        expiresDays: Int?,
    ): Result<BanPersonResponse> = call(account) {
        // Same expiry arithmetic as banUserFromCommunity, but with no community in the form.
        val form = BanPerson(
            personId = personId,
            ban = ban,
            removeData = removeData,
            reason = reason,
            expires = expiresDays?.let { days -> System.currentTimeMillis() / 1000 + days * 86_400L },
        )
        apiByVersion().banUserFromSite(it, form)
    }

    /**
     * featureType chooses where the post is pinned, passed by position after the flag.
     */
    suspend fun featurePost(
        account: Account,
        postId: PostId,
        featured: Boolean,
        featureType: PostFeatureType,
    ): Result<PostView> = call(account) {
        getApi().featurePost(it, FeaturePost(postId, featured, featureType)).map { response -> response.postView }
    }

    /**
     * The form takes post id and lock flag by position.
     */
    suspend fun lockPost(account: Account, postId: PostId, locked: Boolean): Result<PostView> =
        call(account) { getApi().lockPost(it, LockPost(postId, locked)).map { response -> response.postView } }

    /**
     * The form takes comment id and flag by position. The response is narrowed to the comment's
     * view.
     */
    suspend fun distinguishComment(
        account: Account,
        commentId: CommentId,
        distinguished: Boolean,
    ): Result<CommentView> = call(account) {
        getApi().distinguishComment(it, DistinguishComment(commentId, distinguished))
            .map { response -> response.commentView }
    }

    /**
     * Resolving and reopening use the same call, chosen by resolved. Runs through the resumable
     * helper.
     */
    suspend fun resolvePostReport(account: Account, reportId: Int, resolved: Boolean): Result<PostReportView> =
        call(account) {
            getApi().resumable<PostReportResponse> { c -> resolvePostReport(it, ResolvePostReport(reportId, resolved), c) }.map { response -> response.postReportView }
        }

    /**
     * Built like resolvePostReport, for comment reports.
     */
    suspend fun resolveCommentReport(account: Account, reportId: Int, resolved: Boolean): Result<CommentReportView> =
        call(account) {
            getApi().resumable<CommentReportResponse> { c -> resolveCommentReport(it, ResolveCommentReport(reportId, resolved), c) }
                .map { response -> response.commentReportView }
        }

    /**
     * Built like resolvePostReport, for private message reports.
     */
    suspend fun resolvePrivateMessageReport(
        account: Account,
        reportId: Int,
        resolved: Boolean,
    ): Result<PrivateMessageReportView> = call(account) {
        getApi().resumable<PrivateMessageReportResponse> { c -> resolvePrivateMessageReport(it, ResolvePrivateMessageReport(reportId, resolved), c) }
            .map { response -> response.privateMessageReportView }
    }

    /**
     * The result is the community's full details rather than a single view.
     */
    suspend fun transferCommunity(
        account: Account,
        communityId: CommunityId,
        personId: PersonId,
    ): Result<GetCommunityResponse> = call(account) {
        getApi().resumable<GetCommunityResponse> { c -> transferCommunity(it, TransferCommunity(communityId, personId), c) }
    }

    /**
     * The helper is given the account and the form, and the whole response is returned.
     */
    suspend fun modUser(
        account: Account,
        communityId: CommunityId,
        personId: PersonId,
        added: Boolean,
    ): Result<AddModToCommunityResponse> = call(account) {
        modUserCall(account, AddModToCommunity(communityId, personId, added))
    }

    /**
     * Goes through apiByVersion. A null denyReason is left out of the JSON.
     */
    suspend fun approveRegistrationApplication(
        account: Account,
        applicationId: Int,
        approve: Boolean,
        denyReason: String?,
    ): Result<RegistrationApplicationView> = call(account) {
        apiByVersion().approveRegistrationApplication(it, ApproveRegistrationApplication(applicationId, approve, denyReason))
            .map { response -> response.registrationApplication }
    }

    /**
     * Goes through apiByVersion, so reports reach v4 on servers from 1.0 on.
     */
    suspend fun createPostReport(account: Account, postId: PostId, reason: String): Result<PostReportView> =
        call(account) {
            apiByVersion().createPostReport(it, CreatePostReport(postId, reason)).map { response -> response.postReportView }
        }

    /**
     * Built like createPostReport, for comments.
     */
    suspend fun createCommentReport(account: Account, commentId: CommentId, reason: String): Result<CommentReportView> =
        call(account) {
            apiByVersion().createCommentReport(it, CreateCommentReport(commentId, reason))
                .map { response -> response.commentReportView }
        }

    /**
     * Unlike the post and comment reports, this one uses the current adapter.
     */
    suspend fun createPrivateMessageReport(
        account: Account,
        privateMessageId: Int,
        reason: String,
    ): Result<PrivateMessageReportView> = call(account) {
        getApi().createPrivateMessageReport(it, CreatePrivateMessageReport(privateMessageId, reason))
            .map { response -> response.privateMessageReportView }
    }

    // Accounts

    /** Signs in on this client's instance; the result is the session token. */
    suspend fun login(username: String, password: String, twoFactorCode: String?): Result<String> =
        call(null) {
            // Runs as a guest through call(null): no mismatch check, no header, on whatever host
            // is current. A blank two-factor code is sent as null and so left out. A reply without
            // a token becomes a NotAuthenticatedException failure.
            getApi().login(Login(username, password, twoFactorCode?.takeIf { code -> code.isNotBlank() }))
                .mapCatching { response -> response.jwt ?: throw NotAuthenticatedException() }
        }

    /** Signs up on this client's instance; the token is null while the sign-up awaits approval. */
    suspend fun register(form: Register): Result<LoginResponse> =
        call(null) { getApi().resumable<LoginResponse> { c -> register(form, c) } }

    /** Null when the instance has captchas turned off. */
    suspend fun fetchCaptcha(): Result<CaptchaResponse?> =
        call(null) { getApi().getCaptcha(force = true).map { response -> response.ok } }

    /** The result is the new session token, the old one being no longer valid. */
    suspend fun changePassword(
        account: Account,
        newPassword: String,
        newPasswordVerify: String,
        oldPassword: String,
    ): Result<String> = call(account) {
        // Goes through apiByVersion. A reply without a token becomes a NotAuthenticatedException
        // failure, caught by mapCatching.
        apiByVersion().changePassword(it, ChangePassword(newPassword, newPasswordVerify, oldPassword))
            .mapCatching { response -> response.jwt ?: throw NotAuthenticatedException() }
    }

    /**
     * The caller's settings form is sent as is. map { } keeps only success or failure.
     */
    suspend fun saveUserSettings(account: Account, settings: SaveUserSettings): Result<Unit> =
        call(account) { getApi().resumable<SuccessResponse> { c -> saveUserSettings(it, settings, c) }.map { } }

    /**
     * Blocks go through apiByVersion. The lambda names the response type so the narrowing to
     * personView is checked against it.
     */
    suspend fun blockPerson(account: Account, personId: PersonId, block: Boolean): Result<PersonView> =
        call(account) {
            apiByVersion().blockPerson(it, BlockPerson(personId, block)).map { response: BlockPersonResponse -> response.personView }
        }

    /**
     * Built like blockPerson, narrowed to the community's view.
     */
    suspend fun blockCommunity(account: Account, communityId: CommunityId, block: Boolean): Result<CommunityView> =
        call(account) {
            apiByVersion().blockCommunity(it, BlockCommunity(communityId, block))
                .map { response: BlockCommunityResponse -> response.communityView }
        }

    /**
     * Built like blockPerson. Only the blocked flag from the response is kept.
     */
    suspend fun blockInstance(account: Account, instanceId: InstanceId, block: Boolean): Result<Boolean> =
        call(account) {
            apiByVersion().blockInstance(it, BlockInstance(instanceId, block))
                .map { response: BlockInstanceResponse -> response.blocked }
        }
}

/** Where an uploaded image is served, and how to delete it again. */
data class UploadImageResult(
    val url: String,
    val fileName: String,
    val deleteToken: String,
)
