// Result.value, Result(value) and Result.Failure are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.quarerix.summit.api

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
import com.quarerix.summit.api.dto.lemmy.ChangePassword
import com.quarerix.summit.api.dto.lemmy.CommentReportResponse
import com.quarerix.summit.api.dto.lemmy.CommentResponse
import com.quarerix.summit.api.dto.lemmy.CommunityResponse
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
import com.quarerix.summit.api.dto.lemmy.FollowCommunity
import com.quarerix.summit.api.dto.lemmy.GetComments
import com.quarerix.summit.api.dto.lemmy.GetCaptchaResponse
import com.quarerix.summit.api.dto.lemmy.GetCommentsResponse
import com.quarerix.summit.api.dto.lemmy.GetCommunity
import com.quarerix.summit.api.dto.lemmy.GetCommunityResponse
import com.quarerix.summit.api.dto.lemmy.GetFederatedInstancesResponse
import com.quarerix.summit.api.dto.lemmy.GetModlog
import com.quarerix.summit.api.dto.lemmy.GetModlogResponse
import com.quarerix.summit.api.dto.lemmy.GetPersonDetails
import com.quarerix.summit.api.dto.lemmy.GetPersonDetailsResponse
import com.quarerix.summit.api.dto.lemmy.GetPersonMentions
import com.quarerix.summit.api.dto.lemmy.GetPersonMentionsResponse
import com.quarerix.summit.api.dto.lemmy.GetPost
import com.quarerix.summit.api.dto.lemmy.GetPostResponse
import com.quarerix.summit.api.dto.lemmy.GetPosts
import com.quarerix.summit.api.dto.lemmy.GetPostsResponse
import com.quarerix.summit.api.dto.lemmy.GetPrivateMessages
import com.quarerix.summit.api.dto.lemmy.GetReplies
import com.quarerix.summit.api.dto.lemmy.GetRepliesResponse
import com.quarerix.summit.api.dto.lemmy.GetSiteResponse
import com.quarerix.summit.api.dto.lemmy.GetUnreadCountResponse
import com.quarerix.summit.api.dto.lemmy.ListCommentLikes
import com.quarerix.summit.api.dto.lemmy.ListCommentLikesResponse
import com.quarerix.summit.api.dto.lemmy.ListCommentReports
import com.quarerix.summit.api.dto.lemmy.ListCommentReportsResponse
import com.quarerix.summit.api.dto.lemmy.ListCommunities
import com.quarerix.summit.api.dto.lemmy.ListCommunitiesResponse
import com.quarerix.summit.api.dto.lemmy.ListMedia
import com.quarerix.summit.api.dto.lemmy.ListMediaResponse
import com.quarerix.summit.api.dto.lemmy.ListPostLikes
import com.quarerix.summit.api.dto.lemmy.ListPostLikesResponse
import com.quarerix.summit.api.dto.lemmy.ListPostReports
import com.quarerix.summit.api.dto.lemmy.ListPostReportsResponse
import com.quarerix.summit.api.dto.lemmy.ListPrivateMessageReports
import com.quarerix.summit.api.dto.lemmy.ListPrivateMessageReportsResponse
import com.quarerix.summit.api.dto.lemmy.ListRegistrationApplications
import com.quarerix.summit.api.dto.lemmy.ListRegistrationApplicationsResponse
import com.quarerix.summit.api.dto.lemmy.LockPost
import com.quarerix.summit.api.dto.lemmy.Login
import com.quarerix.summit.api.dto.lemmy.LoginResponse
import com.quarerix.summit.api.dto.lemmy.MarkCommentReplyAsRead
import com.quarerix.summit.api.dto.lemmy.MarkPersonMentionAsRead
import com.quarerix.summit.api.dto.lemmy.MarkPostAsRead
import com.quarerix.summit.api.dto.lemmy.MarkPrivateMessageAsRead
import com.quarerix.summit.api.dto.lemmy.PostReportResponse
import com.quarerix.summit.api.dto.lemmy.PostResponse
import com.quarerix.summit.api.dto.lemmy.PrivateMessageReportResponse
import com.quarerix.summit.api.dto.lemmy.PrivateMessageResponse
import com.quarerix.summit.api.dto.lemmy.PrivateMessagesResponse
import com.quarerix.summit.api.dto.lemmy.PurgeComment
import com.quarerix.summit.api.dto.lemmy.PurgePerson
import com.quarerix.summit.api.dto.lemmy.PurgePost
import com.quarerix.summit.api.dto.lemmy.PurgeCommunity
import com.quarerix.summit.api.dto.lemmy.HideCommunity
import com.quarerix.summit.api.dto.lemmy.Register
import com.quarerix.summit.api.dto.lemmy.RegistrationApplicationResponse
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
import com.quarerix.summit.api.dto.lemmy.SuccessResponse
import com.quarerix.summit.api.dto.lemmy.TransferCommunity
import com.quarerix.summit.api.dto.lemmy.UploadImageResponse
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.IOException
import java.io.InputStream
import java.net.UnknownHostException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.runInterruptible
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import retrofit2.Response
import unnamed.ActionSupplier
import unnamed.ValueSupplier

/**
 * Speaks the server's v3 JSON API for one instance. Each call runs on the IO dispatcher (the
 * blocking execute() can be interrupted by cancellation) and comes back as a Result: the body on
 * success, otherwise a NotAuthenticatedException (401 / "not_logged_in"), a ClientApiException
 * (other 4xx, with the server's error key), a ServerApiException (5xx or no body), or the
 * network failure itself.
 */
open class LemmyApiV3Adapter(
    private val api: LemmyApiV3,
    private val gson: Gson,
    /** Where the instance is reached, e.g. "https://lemmy.world" (no trailing slash). */
    val baseUrl: String,
) {

    /**
     * Nothing is sent when this line runs: the api call and its GetSiteErrorHandler are only built
     * here. The request runs when retrofitErrorHandler calls the handler's get() inside
     * handleResponse. The overload is chosen by whether the handler is a ValueSupplier or an
     * ActionSupplier. cacheControl(force) hands the api "no-cache" when force is true and null
     * otherwise.
     */
    suspend fun getSite(authorization: String?, force: Boolean): Result<GetSiteResponse> =
        retrofitErrorHandler(GetSiteErrorHandler(api.getSite(authorization, cacheControl(force))))

    /**
     * serializeToMap turns the form into string pairs for the api. For example, a form whose JSON
     * is {"page":2,"sort":"Hot"} with a null community field becomes page="2", sort="Hot", and the
     * null field is left out.
     */
    suspend fun getPosts(authorization: String?, form: GetPosts, force: Boolean): Result<GetPostsResponse> =
        retrofitErrorHandler(GetPostsErrorHandler(api.getPosts(authorization, cacheControl(force), serializeToMap(form))))

    suspend fun getPost(authorization: String?, form: GetPost, force: Boolean): Result<GetPostResponse> =
        retrofitErrorHandler(GetPostErrorHandler(api.getPost(authorization, cacheControl(force), serializeToMap(form))))

    suspend fun getComments(authorization: String?, form: GetComments, force: Boolean): Result<GetCommentsResponse> =
        retrofitErrorHandler(GetCommentsErrorHandler(api.getComments(authorization, cacheControl(force), serializeToMap(form))))

    suspend fun getCommunity(authorization: String?, form: GetCommunity, force: Boolean): Result<GetCommunityResponse> =
        retrofitErrorHandler(GetCommunityErrorHandler(api.getCommunity(authorization, cacheControl(force), serializeToMap(form))))

    /**
     * The handler here is GetCommunityListErrorHandler, not a handler named after listCommunities.
     * Whatever the handler's get() yields still goes through the same handleResponse mapping.
     */
    suspend fun listCommunities(authorization: String?, form: ListCommunities, force: Boolean): Result<ListCommunitiesResponse> =
        retrofitErrorHandler(GetCommunityListErrorHandler(api.listCommunities(authorization, cacheControl(force), serializeToMap(form))))

    suspend fun getPersonDetails(authorization: String?, form: GetPersonDetails, force: Boolean): Result<GetPersonDetailsResponse> =
        retrofitErrorHandler(GetPersonDetailsErrorHandler(api.getPersonDetails(authorization, cacheControl(force), serializeToMap(form))))

    suspend fun getPersonMentions(authorization: String?, form: GetPersonMentions, force: Boolean): Result<GetPersonMentionsResponse> =
        retrofitErrorHandler(GetPersonMentionsErrorHandler(api.getPersonMentions(authorization, cacheControl(force), serializeToMap(form))))

    suspend fun getReplies(authorization: String?, form: GetReplies, force: Boolean): Result<GetRepliesResponse> =
        retrofitErrorHandler(GetRepliesErrorHandler(api.getReplies(authorization, cacheControl(force), serializeToMap(form))))

    suspend fun getPrivateMessages(authorization: String?, form: GetPrivateMessages, force: Boolean): Result<PrivateMessagesResponse> =
        retrofitErrorHandler(GetPrivateMessagesErrorHandler(api.getPrivateMessages(authorization, cacheControl(force), serializeToMap(form))))

    /**
     * No error-handler object is used here. handleResponse calls execute() on the api's call
     * itself, on the IO dispatcher. Failures are mapped the same way as in the
     * retrofitErrorHandler paths.
     */
    suspend fun getUnreadCount(authorization: String?, force: Boolean): Result<GetUnreadCountResponse> =
        handleResponse { api.getUnreadCount(authorization, cacheControl(force)).execute() }

    suspend fun listPostReports(authorization: String?, form: ListPostReports, force: Boolean): Result<ListPostReportsResponse> =
        retrofitErrorHandler(GetPostReportsErrorHandler(api.listPostReports(authorization, cacheControl(force), serializeToMap(form))))

    suspend fun listCommentReports(authorization: String?, form: ListCommentReports, force: Boolean): Result<ListCommentReportsResponse> =
        retrofitErrorHandler(GetCommentReportsRetrofitErrorHandler(api.listCommentReports(authorization, cacheControl(force), serializeToMap(form))))

    suspend fun listPrivateMessageReports(authorization: String?, form: ListPrivateMessageReports, force: Boolean): Result<ListPrivateMessageReportsResponse> =
        retrofitErrorHandler(GetPrivateMessageReportsErrorHandler(api.listPrivateMessageReports(authorization, cacheControl(force), serializeToMap(form))))

    suspend fun getModlog(authorization: String?, form: GetModlog, force: Boolean): Result<GetModlogResponse> =
        retrofitErrorHandler(GetModLogsErrorHandler(api.getModlog(authorization, cacheControl(force), serializeToMap(form))))

    suspend fun getFederatedInstances(authorization: String?, force: Boolean): Result<GetFederatedInstancesResponse> =
        retrofitErrorHandler(FederatedInstancesRetrofitErrorHandler(api.getFederatedInstances(authorization, cacheControl(force))))

    /**
     * This is the handleResponse path with no handler object. No emptyBody is given, so a
     * successful response without a body ends as ServerApiException with the success code.
     */
    suspend fun listRegistrationApplications(authorization: String?, form: ListRegistrationApplications, force: Boolean): Result<ListRegistrationApplicationsResponse> =
        handleResponse { api.listRegistrationApplications(authorization, cacheControl(force), serializeToMap(form)).execute() }

    suspend fun listMedia(authorization: String?, form: ListMedia, force: Boolean): Result<ListMediaResponse> =
        handleResponse { api.listMedia(authorization, cacheControl(force), serializeToMap(form)).execute() }

    /**
     * There is no force parameter. cacheControl(true) always passes "no-cache", so every call asks
     * for a fresh answer rather than one from the cache.
     */
    suspend fun listPostLikes(authorization: String?, form: ListPostLikes): Result<ListPostLikesResponse> =
        handleResponse { api.listPostLikes(authorization, cacheControl(true), serializeToMap(form)).execute() }

    suspend fun listCommentLikes(authorization: String?, form: ListCommentLikes): Result<ListCommentLikesResponse> =
        handleResponse { api.listCommentLikes(authorization, cacheControl(true), serializeToMap(form)).execute() }

    /**
     * This method is open, so a subclass may replace it. A successful change returns a
     * LoginResponse rather than a plain success.
     */
    open suspend fun changePassword(authorization: String?, form: ChangePassword): Result<LoginResponse> =
        retrofitErrorHandler(ChangePasswordErrorHandler(api.changePassword(authorization, form)))

    open suspend fun blockPerson(authorization: String?, form: BlockPerson): Result<BlockPersonResponse> =
        retrofitErrorHandler(BlockPersonErrorHandler(api.blockPerson(authorization, form)))

    open suspend fun blockCommunity(authorization: String?, form: BlockCommunity): Result<BlockCommunityResponse> =
        retrofitErrorHandler(BlockCommunityErrorHandler(api.blockCommunity(authorization, form)))

    open suspend fun blockInstance(authorization: String?, form: BlockInstance): Result<BlockInstanceResponse> =
        retrofitErrorHandler(BlockInstanceErrorHandler(api.blockInstance(authorization, form)))

    /**
     * The form goes to the api as it is. Calls without a cache flag pass the form object straight
     * to the api; only the cache-flag calls above flatten it with serializeToMap.
     */
    open suspend fun createPost(authorization: String?, form: CreatePost): Result<PostResponse> =
        retrofitErrorHandler(CreatePostErrorHandler(api.createPost(authorization, form)))

    suspend fun editPost(authorization: String?, form: EditPost): Result<PostResponse> =
        retrofitErrorHandler(EditPostRetrofitErrorHandler(api.editPost(authorization, form)))

    suspend fun deletePost(authorization: String?, form: DeletePost): Result<PostResponse> =
        retrofitErrorHandler(DeletePostRetrofitErrorHandler(api.deletePost(authorization, form)))

    /**
     * Votes go through handleResponse directly. A 401 whose error key is not "incorrect_login"
     * comes back as NotAuthenticatedException, exactly as in the handler-based calls.
     */
    suspend fun likePost(authorization: String?, form: CreatePostLike): Result<PostResponse> =
        handleResponse { api.likePost(authorization, form).execute() }

    suspend fun markPostAsRead(authorization: String?, form: MarkPostAsRead): Result<SuccessResponse> =
        handleResponse { api.markPostAsRead(authorization, form).execute() }

    open suspend fun createComment(authorization: String?, form: CreateComment): Result<CommentResponse> =
        retrofitErrorHandler(CreateCommentErrorHandler(api.createComment(authorization, form)))

    suspend fun editComment(authorization: String?, form: EditComment): Result<CommentResponse> =
        retrofitErrorHandler(EditCommentRetrofitErrorHandler(api.editComment(authorization, form)))

    suspend fun deleteComment(authorization: String?, form: DeleteComment): Result<CommentResponse> =
        retrofitErrorHandler(DeleteCommentRetrofitErrorHandler(api.deleteComment(authorization, form)))

    suspend fun likeComment(authorization: String?, form: CreateCommentLike): Result<CommentResponse> =
        handleResponse { api.likeComment(authorization, form).execute() }

    suspend fun markReplyAsRead(authorization: String?, form: MarkCommentReplyAsRead): Result<SuccessResponse> =
        handleResponse { api.markReplyAsRead(authorization, form).execute() }

    suspend fun markMentionAsRead(authorization: String?, form: MarkPersonMentionAsRead): Result<SuccessResponse> =
        handleResponse { api.markMentionAsRead(authorization, form).execute() }

    suspend fun createPrivateMessage(authorization: String?, form: CreatePrivateMessage): Result<PrivateMessageResponse> =
        retrofitErrorHandler(CreatePrivateMessageRetrofitErrorHandler(api.createPrivateMessage(authorization, form)))

    /**
     * Marking a private message as read returns the whole PrivateMessageResponse, not the
     * SuccessResponse that markReplyAsRead and markMentionAsRead return.
     */
    suspend fun markPrivateMessageAsRead(authorization: String?, form: MarkPrivateMessageAsRead): Result<PrivateMessageResponse> =
        handleResponse { api.markPrivateMessageAsRead(authorization, form).execute() }

    suspend fun followCommunity(authorization: String?, form: FollowCommunity): Result<CommunityResponse> =
        retrofitErrorHandler(FollowCommunityRetrofitErrorHandler(api.followCommunity(authorization, form)))

    open suspend fun createCommunity(authorization: String?, form: CreateCommunity): Result<CommunityResponse> =
        retrofitErrorHandler(CreateCommunityErrorHandler(api.createCommunity(authorization, form)))

    suspend fun deleteCommunity(authorization: String?, form: DeleteCommunity): Result<CommunityResponse> =
        retrofitErrorHandler(DeleteCommunityRetrofitErrorHandler(api.deleteCommunity(authorization, form)))

    /**
     * This purge call runs through handleResponse. purgePost and purgePerson go through the
     * resumable methods further down instead.
     */
    suspend fun purgeComment(authorization: String?, form: PurgeComment): Result<SuccessResponse> =
        handleResponse { api.purgeComment(authorization, form).execute() }

    suspend fun purgeCommunity(authorization: String?, form: PurgeCommunity): Result<SuccessResponse> =
        handleResponse { api.purgeCommunity(authorization, form).execute() }

    suspend fun hideCommunity(authorization: String?, form: HideCommunity): Result<SuccessResponse> =
        handleResponse { api.hideCommunity(authorization, form).execute() }

    open suspend fun banUserFromCommunity(authorization: String?, form: BanFromCommunity): Result<BanFromCommunityResponse> =
        retrofitErrorHandler(BanUserFromCommunityErrorHandler(api.banUserFromCommunity(authorization, form)))

    open suspend fun banUserFromSite(authorization: String?, form: BanPerson): Result<BanPersonResponse> =
        retrofitErrorHandler(BanUserFromSiteErrorHandler(api.banUserFromSite(authorization, form)))

    suspend fun featurePost(authorization: String?, form: FeaturePost): Result<PostResponse> =
        retrofitErrorHandler(FeaturePostRetrofitErrorHandler(api.featurePost(authorization, form)))

    suspend fun lockPost(authorization: String?, form: LockPost): Result<PostResponse> =
        handleResponse { api.lockPost(authorization, form).execute() }

    suspend fun distinguishComment(authorization: String?, form: DistinguishComment): Result<CommentResponse> =
        retrofitErrorHandler(DistinguishCommentRetrofitErrorHandler(api.distinguishComment(authorization, form)))

    suspend fun addModToCommunity(authorization: String?, form: AddModToCommunity): Result<AddModToCommunityResponse> =
        handleResponse { api.addModToCommunity(authorization, form).execute() }

    open suspend fun approveRegistrationApplication(authorization: String?, form: ApproveRegistrationApplication): Result<RegistrationApplicationResponse> =
        retrofitErrorHandler(ApproveRegistrationApplicationErrorHandler(api.approveRegistrationApplication(authorization, form)))

    open suspend fun createPostReport(authorization: String?, form: CreatePostReport): Result<PostReportResponse> =
        retrofitErrorHandler(CreatePostReportErrorHandler(api.createPostReport(authorization, form)))

    open suspend fun createCommentReport(authorization: String?, form: CreateCommentReport): Result<CommentReportResponse> =
        retrofitErrorHandler(CreateCommentReportErrorHandler(api.createCommentReport(authorization, form)))

    suspend fun createPrivateMessageReport(authorization: String?, form: CreatePrivateMessageReport): Result<PrivateMessageReportResponse> =
        retrofitErrorHandler(CreatePrivateMessageReportErrorHandler(api.createPrivateMessageReport(authorization, form)))

    /**
     * No authorization is sent. A wrong password that gets a 401 with key "incorrect_login"
     * becomes ClientApiException("incorrect_login", 401), not NotAuthenticatedException.
     */
    suspend fun login(form: Login): Result<LoginResponse> =
        handleResponse { api.login(form).execute() }

    /**
     * The captcha call takes only the cache flag: no authorization and no form.
     */
    suspend fun getCaptcha(force: Boolean): Result<GetCaptchaResponse> =
        retrofitErrorHandler(GetCaptchaRetrofitErrorHandler(api.getCaptcha(cacheControl(force))))

    // The calls below are written as resumable methods: each takes the caller's continuation
    // last and returns COROUTINE_SUSPENDED or its Result in unboxed form. Their state objects
    // (the *Continuation classes) re-enter them when the request completes. Coroutines call
    // them through [resumable].
    fun search(authorization: String?, form: Search?, force: Boolean, completion: Continuation<Any?>): Any? {
        // The completion is a re-entry only when it is already this method's own state object and
        // has the Int.MIN_VALUE bit set in its label. A state object of the same class without
        // that bit counts as a new caller, and it gets wrapped in a fresh state.
        val state = if (completion is LemmyApiV3AdapterSearchContinuation && completion.label and Int.MIN_VALUE != 0) {
            // Clearing the bit leaves the bare step number. For example, a label of Int.MIN_VALUE
            // + 1 becomes 1, so step takes its resume branch.
            completion.label -= Int.MIN_VALUE
            completion
        } else {
            // The new state keeps the caller's completion. step reads its label to decide whether
            // to start the request or to pick up a finished one.
            LemmyApiV3AdapterSearchContinuation(this, completion)
        }
        // The lambda runs only when the label is 0, so a re-entry never builds or sends a second
        // request. If form is null, form!! throws a NullPointerException straight to the caller
        // before any request starts.
        return step(state.label, state.result, { state.label = it }, state) { LemmyApiV3AdapterSearchInlinedRetrofitErrorHandler(api.search(authorization, cacheControl(force), serializeToMap(form!!))) }
    }

    fun resolveObject(authorization: String?, form: ResolveObject?, completion: Continuation<Any?>): Any? {
        val state = if (completion is ResolveObjectContinuation && completion.label and Int.MIN_VALUE != 0) {
            completion.label -= Int.MIN_VALUE
            completion
        } else {
            ResolveObjectContinuation(this, completion)
        }
        // resolveObject passes no cache flag, so its answer is never forced past a cache. The form
        // is still flattened into query pairs by serializeToMap.
        return step(state.label, state.result, { state.label = it }, state) { ResolveObjectErrorHandler(api.resolveObject(authorization, serializeToMap(form!!))) }
    }

    fun saveUserSettings(authorization: String?, form: SaveUserSettings?, completion: Continuation<Any?>): Any? {
        val state = if (completion is SaveUserSettingsContinuation && completion.label and Int.MIN_VALUE != 0) {
            completion.label -= Int.MIN_VALUE
            completion
        } else {
            SaveUserSettingsContinuation(this, completion)
        }
        // The settings form is sent as the request object itself, not flattened, unlike search and
        // resolveObject.
        return step(state.label, state.result, { state.label = it }, state) { SaveUserSettingsErrorHandler(api.saveUserSettings(authorization, form!!)) }
    }

    fun savePost(authorization: String?, form: SavePost?, completion: Continuation<Any?>): Any? {
        val state = if (completion is SavePostContinuation && completion.label and Int.MIN_VALUE != 0) {
            completion.label -= Int.MIN_VALUE
            completion
        } else {
            SavePostContinuation(this, completion)
        }
        return step(state.label, state.result, { state.label = it }, state) { SavePostErrorHandler(api.savePost(authorization, form!!)) }
    }

    fun saveComment(authorization: String?, form: SaveComment?, completion: Continuation<Any?>): Any? {
        val state = if (completion is SaveCommentContinuation && completion.label and Int.MIN_VALUE != 0) {
            completion.label -= Int.MIN_VALUE
            completion
        } else {
            SaveCommentContinuation(this, completion)
        }
        return step(state.label, state.result, { state.label = it }, state) { SaveCommentErrorHandler(api.saveComment(authorization, form!!)) }
    }

    fun updateCommunity(authorization: String?, form: EditCommunity?, completion: Continuation<Any?>): Any? {
        val state = if (completion is LemmyApiV3AdapterUpdateCommunityContinuation && completion.label and Int.MIN_VALUE != 0) {
            completion.label -= Int.MIN_VALUE
            completion
        } else {
            LemmyApiV3AdapterUpdateCommunityContinuation(this, completion)
        }
        // updateCommunity has its own state class and its own inlined handler class. Apart from
        // that it follows the same two-step pattern as the other resumable methods.
        return step(state.label, state.result, { state.label = it }, state) { LemmyApiV3AdapterUpdateCommunityInlinedRetrofitErrorHandler(api.updateCommunity(authorization, form!!)) }
    }

    fun removePost(authorization: String?, form: RemovePost?, completion: Continuation<Any?>): Any? {
        val state = if (completion is RemovePostContinuation && completion.label and Int.MIN_VALUE != 0) {
            completion.label -= Int.MIN_VALUE
            completion
        } else {
            RemovePostContinuation(this, completion)
        }
        return step(state.label, state.result, { state.label = it }, state) { RemovePostErrorHandler(api.removePost(authorization, form!!)) }
    }

    fun removeComment(authorization: String?, form: RemoveComment?, completion: Continuation<Any?>): Any? {
        val state = if (completion is RemoveCommentContinuation && completion.label and Int.MIN_VALUE != 0) {
            completion.label -= Int.MIN_VALUE
            completion
        } else {
            RemoveCommentContinuation(this, completion)
        }
        return step(state.label, state.result, { state.label = it }, state) { RemoveCommentErrorHandler(api.removeComment(authorization, form!!)) }
    }

    fun removeCommunity(authorization: String?, form: RemoveCommunity?, completion: Continuation<Any?>): Any? {
        val state = if (completion is RemoveCommunityContinuation && completion.label and Int.MIN_VALUE != 0) {
            completion.label -= Int.MIN_VALUE
            completion
        } else {
            RemoveCommunityContinuation(this, completion)
        }
        return step(state.label, state.result, { state.label = it }, state) { RemoveCommunityErrorHandler(api.removeCommunity(authorization, form!!)) }
    }

    fun purgePost(authorization: String?, form: PurgePost?, completion: Continuation<Any?>): Any? {
        val state = if (completion is PurgePostContinuation && completion.label and Int.MIN_VALUE != 0) {
            completion.label -= Int.MIN_VALUE
            completion
        } else {
            PurgePostContinuation(this, completion)
        }
        return step(state.label, state.result, { state.label = it }, state) { PurgePostErrorHandler(api.purgePost(authorization, form!!)) }
    }

    fun purgePerson(authorization: String?, form: PurgePerson?, completion: Continuation<Any?>): Any? {
        val state = if (completion is PurgePersonContinuation && completion.label and Int.MIN_VALUE != 0) {
            completion.label -= Int.MIN_VALUE
            completion
        } else {
            PurgePersonContinuation(this, completion)
        }
        return step(state.label, state.result, { state.label = it }, state) { PurgePersonErrorHandler(api.purgePerson(authorization, form!!)) }
    }

    fun resolvePostReport(authorization: String?, form: ResolvePostReport?, completion: Continuation<Any?>): Any? {
        val state = if (completion is ResolvePostReportContinuation && completion.label and Int.MIN_VALUE != 0) {
            completion.label -= Int.MIN_VALUE
            completion
        } else {
            ResolvePostReportContinuation(this, completion)
        }
        // Each of the report-resolving calls pairs its own state class with its own handler. They
        // differ only in the form type and the api method they reach.
        return step(state.label, state.result, { state.label = it }, state) { ResolvePostReportErrorHandler(api.resolvePostReport(authorization, form!!)) }
    }

    fun resolveCommentReport(authorization: String?, form: ResolveCommentReport?, completion: Continuation<Any?>): Any? {
        val state = if (completion is ResolveCommentReportContinuation && completion.label and Int.MIN_VALUE != 0) {
            completion.label -= Int.MIN_VALUE
            completion
        } else {
            ResolveCommentReportContinuation(this, completion)
        }
        return step(state.label, state.result, { state.label = it }, state) { ResolveCommentReportErrorHandler(api.resolveCommentReport(authorization, form!!)) }
    }

    fun resolvePrivateMessageReport(authorization: String?, form: ResolvePrivateMessageReport?, completion: Continuation<Any?>): Any? {
        val state = if (completion is ResolvePrivateMessageReportContinuation && completion.label and Int.MIN_VALUE != 0) {
            completion.label -= Int.MIN_VALUE
            completion
        } else {
            ResolvePrivateMessageReportContinuation(this, completion)
        }
        return step(state.label, state.result, { state.label = it }, state) { ResolvePrivateMessageReportErrorHandler(api.resolvePrivateMessageReport(authorization, form!!)) }
    }

    fun transferCommunity(authorization: String?, form: TransferCommunity?, completion: Continuation<Any?>): Any? {
        val state = if (completion is LemmyApiV3AdapterTransferCommunityContinuation && completion.label and Int.MIN_VALUE != 0) {
            completion.label -= Int.MIN_VALUE
            completion
        } else {
            LemmyApiV3AdapterTransferCommunityContinuation(this, completion)
        }
        // A transfer moves through the same step pattern as the other resumable methods: label 0
        // sends the request, and the re-entry returns the Result.
        return step(state.label, state.result, { state.label = it }, state) { LemmyApiV3AdapterTransferCommunityInlinedRetrofitErrorHandler(api.transferCommunity(authorization, form!!)) }
    }

    fun register(form: Register?, completion: Continuation<Any?>): Any? {
        val state = if (completion is RegisterContinuation && completion.label and Int.MIN_VALUE != 0) {
            completion.label -= Int.MIN_VALUE
            completion
        } else {
            RegisterContinuation(this, completion)
        }
        // register sends no authorization. A null form throws from form!! before any request is
        // made.
        return step(state.label, state.result, { state.label = it }, state) { RegisterErrorHandler(api.register(form!!)) }
    }

    /** Sends the image to [url] (the instance's picture service) as the multipart part "images[]". */
    fun uploadImage(
        authorization: String?,
        url: String?,
        fileName: String?,
        imageIs: InputStream?,
        mimeType: String?,
        completion: Continuation<Any?>,
    ): Any? {
        // This is the same re-entry test as in search. The flagged label is cleared before step
        // reads it.
        val state = if (completion is LemmyApiV3AdapterUploadImageContinuation && completion.label and Int.MIN_VALUE != 0) {
            completion.label -= Int.MIN_VALUE
            completion
        } else {
            LemmyApiV3AdapterUploadImageContinuation(this, completion)
        }
        // Everything in this block, including building the request body, happens only at label 0.
        // The stream is not read here; it is read later, when the request is written.
        return step(state.label, state.result, { state.label = it }, state) {
            // The bytes are read on the IO dispatcher, with the request, by the handler's get().
            val body = object : RequestBody() {
                // If mimeType is null or cannot be parsed, toMediaTypeOrNull gives null, and the
                // part is sent without a content type.
                override fun contentType() = mimeType?.toMediaTypeOrNull()

                override fun writeTo(sink: BufferedSink) {
                    // use closes imageIs once the copy ends, whether it succeeds or throws. The
                    // stream can therefore be read only once. A null imageIs fails at this point,
                    // while the request is being written, not when the method is called.
                    imageIs!!.use { sink.writeAll(it.source()) }
                }
            }
            // fileName may be null. In that case the part is created without a file name.
            val part = MultipartBody.Part.createFormData("images[]", fileName, body)
            // url!! throws at label 0, before any request exists, if no upload address was given.
            LemmyApiV3AdapterUploadImageInlinedRetrofitErrorHandler(api.uploadImage(authorization, url!!, part))
        }
    }

    /**
     * One entry into a resumable method. At label 0 the request starts, with [continuation] as
     * the completion of the coroutine that runs it; if it suspends, the continuation comes back
     * with label 1 and the finished request's Result as its result.
     */
    private fun step(
        label: Int,
        result: Any?,
        setLabel: (Int) -> Unit,
        continuation: Continuation<Any?>,
        start: () -> Any,
    ): Any? {
        // Label 0 means the request has not started yet. Any other label means the state object
        // has come back with the outcome of the request.
        if (label == 0) {
            // The label is set to 1 before the request starts. If the request suspends and later
            // resumes the state object, the method then goes straight to the result branch instead
            // of sending again.
            setLabel(1)
            // start() only builds the api call and its handler. The blocking network work happens
            // inside request.
            val supplier = start()
            // request picks a retrofitErrorHandler overload from the supplier's runtime kind. A
            // supplier that is not a ValueSupplier is cast to ActionSupplier, and that cast throws
            // if it is neither. Its Result is wrapped in Finished so a completed request arrives
            // as one known type.
            val request: suspend () -> Any = {
                Finished(
                    if (supplier is ValueSupplier) {
                        retrofitErrorHandler<Any?>(supplier)
                    } else {
                        retrofitErrorHandler<Any?>(supplier as ActionSupplier)
                    },
                )
            }
            // The lambda runs at once on the current thread, with the state object as its
            // completion. It returns COROUTINE_SUSPENDED when the IO work suspends, or a Finished
            // if it completed without suspending.
            val outcome = request.startCoroutineUninterceptedOrReturn(continuation)
            // COROUTINE_SUSPENDED is passed up unchanged, so the calling coroutine suspends too.
            // The state object is resumed later with the Finished.
            if (outcome === COROUTINE_SUSPENDED) return outcome
            // Result.value is the Result's internal value: the body itself on success, or a
            // Result.Failure on failure. This is the unboxed form the resumable methods return.
            return (outcome as Finished).result.value
        }
        // A request that threw (e.g. was cancelled) comes back as a failure and is rethrown here.
        if (result is Result.Failure) throw result.exception
        // After a resume, the state object's result holds the Finished from request. Its value is
        // returned the same way as in the no-suspend case, so both paths give the same form.
        return (result as Finished).result.value
    }

    /** The Result of a finished request, as it travels back through a continuation. */
    private class Finished(val result: Result<Any?>)

    /** Runs one of the resumable methods from a coroutine and gives back its Result. */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> resumable(call: LemmyApiV3Adapter.(Continuation<Any?>) -> Any?): Result<T> {
        /**
         * The call receives this coroutine's continuation and returns either COROUTINE_SUSPENDED,
         * which suspends here, or its unboxed value right away.
         */
        val outcome = suspendCoroutineUninterceptedOrReturn<Any?> { call(it) }
        /**
         * An unboxed outcome is boxed again with Result(value). A Result.Failure therefore becomes
         * a failed Result, and a body becomes a successful one. An outcome that is already a
         * Result is passed through as it is.
         */
        return (if (outcome is Result<*>) outcome else Result<Any?>(outcome)) as Result<T>
    }

    suspend fun deleteMedia(authorization: String?, deleteToken: String, fileName: String): Result<Unit> =
        retrofitErrorHandler(
            DeleteMediaRetrofitErrorHandler(
                api.deleteImage(authorization, "$baseUrl/pictrs/image/delete/$deleteToken/$fileName"),
            ),
            emptyBody = Unit,
        )

    /** The form as query parameters: its JSON fields, with null fields left out. */
    fun serializeToMap(form: Any): Map<String, String> =
        gson.fromJson(gson.toJsonTree(form), LemmyApiV3AdapterSerializeToMapConverter().type)

    /**
     * "no-cache" is the standard Cache-Control value for revalidating with the server. null leaves
     * the choice to the api and its client.
     */
    private fun cacheControl(force: Boolean): String? = if (force) "no-cache" else null

    /** [emptyBody] is the result of a success without a body (e.g. 204 No Content), if one is fine. */
    protected suspend fun <T> retrofitErrorHandler(supplier: ValueSupplier, emptyBody: T? = null): Result<T> =
        handleResponse(emptyBody) { supplier.get() }

    /**
     * This overload has no emptyBody. A successful response without a body always ends as
     * ServerApiException with the success code.
     */
    private suspend fun <T> retrofitErrorHandler(supplier: ActionSupplier): Result<T> =
        handleResponse { supplier.get() }

    /**
     * The cast to Response<T> is unchecked: execute must return a Retrofit Response whose body
     * type matches T, or the error shows up later at the caller. The method runs the call, then
     * maps the response in this order: thrown error, offline cache miss, success, then error key
     * and status code.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> handleResponse(emptyBody: T? = null, execute: () -> Any?): Result<T> {
        val response = try {
            // runInterruptible runs the blocking call on an IO thread. If the coroutine is
            // cancelled, that thread is interrupted.
            runInterruptible(Dispatchers.IO) { execute() as Response<T> }
        } catch (e: CancellationException) {
            // Cancellation is rethrown rather than turned into a failed Result, so it reaches the
            // coroutine machinery. It has to be caught before the general Exception case.
            throw e
        } catch (e: Exception) {
            // A call cancelled while it waits on the network fails with an I/O error: it ends as cancelled.
            currentCoroutineContext().ensureActive()
            // Any other exception thrown by the call, such as a DNS failure or a timeout, is
            // returned as it is, as the failed Result.
            return Result.failure(e)
        }
        // Without the condition below, the 504 would fall to the code >= 500 branch and be
        // reported as ServerApiException(504).
        val code = response.code()
        // With no connected network the app's client answers from its disk cache alone
        // (NetworkInterceptor): OkHttp's 504 for a call it holds no copy of never reached the server.
        if (code == 504 && response.raw().networkResponse == null) {
            // The failure carries the request URL in its message. It uses UnknownHostException,
            // the same type a failed name lookup gives, rather than a server error.
            return Result.failure(UnknownHostException("No network, and no cached answer for ${response.raw().request.url}"))
        }
        // isSuccessful covers codes 200 to 299. A 304 or any other code goes to the error branch.
        if (response.isSuccessful) {
            // If the body is missing, emptyBody is used when the caller gave one. Otherwise a 2xx
            // response with no body, for example a 200 from getSite with nothing in it, becomes
            // ServerApiException(200).
            val body = response.body() ?: emptyBody ?: return Result.failure(ServerApiException(code))
            return Result.success(body)
        }
        // The error body is read on the IO dispatcher, because string() may block on the network.
        // Its JSON field "error" becomes the key used for the mapping below.
        val errorKey = try {
            runInterruptible(Dispatchers.IO) { response.errorBody()?.string() }
                ?.let { gson.fromJson(it, JsonObject::class.java)?.get("error")?.asString }
        } catch (e: IOException) {
            // A failed read leaves the key null. The failure is still classified by its status
            // code alone.
            null
        } catch (e: RuntimeException) {
            // Not JSON, or no string under "error".
            null
        }
        // The first matching branch wins. A 401 with no key gives NotAuthenticatedException. A 400
        // or a 500 with key "not_logged_in" gives NotAuthenticatedException too. A 401 with
        // "incorrect_login" gives ClientApiException("incorrect_login", 401).
        return Result.failure(
            when {
                // A wrong password is answered with 401 too; it ends no session.
                (code == 401 && errorKey != "incorrect_login") || errorKey == "not_logged_in" -> NotAuthenticatedException()
                // Any 5xx that is not caught by the session check drops its error key and keeps
                // only the code. A 404 or 422 ends in the else branch, with the key, which may be
                // null.
                code >= 500 -> ServerApiException(code)
                else -> ClientApiException(errorKey, code)
            },
        )
    }
}
