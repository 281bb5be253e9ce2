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
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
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
class LemmyApiV3Adapter(
    private val api: LemmyApiV3,
    private val gson: Gson,
    /** Where the instance is reached, e.g. "https://lemmy.world" (no trailing slash). */
    val baseUrl: String,
) {

    suspend fun getSite(authorization: String?, force: Boolean): Result<GetSiteResponse> =
        retrofitErrorHandler(GetSiteErrorHandler(api.getSite(authorization, cacheControl(force))))

    suspend fun getPosts(authorization: String?, form: GetPosts, force: Boolean): Result<GetPostsResponse> =
        retrofitErrorHandler(GetPostsErrorHandler(api.getPosts(authorization, cacheControl(force), serializeToMap(form))))

    suspend fun getPost(authorization: String?, form: GetPost, force: Boolean): Result<GetPostResponse> =
        retrofitErrorHandler(GetPostErrorHandler(api.getPost(authorization, cacheControl(force), serializeToMap(form))))

    suspend fun getComments(authorization: String?, form: GetComments, force: Boolean): Result<GetCommentsResponse> =
        retrofitErrorHandler(GetCommentsErrorHandler(api.getComments(authorization, cacheControl(force), serializeToMap(form))))

    suspend fun getCommunity(authorization: String?, form: GetCommunity, force: Boolean): Result<GetCommunityResponse> =
        retrofitErrorHandler(GetCommunityErrorHandler(api.getCommunity(authorization, cacheControl(force), serializeToMap(form))))

    suspend fun listCommunities(authorization: String?, form: ListCommunities, force: Boolean): Result<ListCommunitiesResponse> =
        retrofitErrorHandler(GetCommunityListErrorHandler(api.listCommunities(authorization, cacheControl(force), serializeToMap(form))))

    suspend fun getPersonDetails(authorization: String?, form: GetPersonDetails, force: Boolean): Result<GetPersonDetailsResponse> =
        retrofitErrorHandler(GetPersonDetailsErrorHandler(api.getPersonDetails(authorization, cacheControl(force), serializeToMap(form))))

    suspend fun search(authorization: String?, form: Search, force: Boolean): Result<SearchResponse> =
        retrofitErrorHandler(LemmyApiV3AdapterSearchInlinedRetrofitErrorHandler(api.search(authorization, cacheControl(force), serializeToMap(form))))

    suspend fun resolveObject(authorization: String?, form: ResolveObject): Result<ResolveObjectResponse> =
        retrofitErrorHandler(ResolveObjectErrorHandler(api.resolveObject(authorization, serializeToMap(form))))

    suspend fun getPersonMentions(authorization: String?, form: GetPersonMentions, force: Boolean): Result<GetPersonMentionsResponse> =
        retrofitErrorHandler(GetPersonMentionsErrorHandler(api.getPersonMentions(authorization, cacheControl(force), serializeToMap(form))))

    suspend fun getReplies(authorization: String?, form: GetReplies, force: Boolean): Result<GetRepliesResponse> =
        retrofitErrorHandler(GetRepliesErrorHandler(api.getReplies(authorization, cacheControl(force), serializeToMap(form))))

    suspend fun getPrivateMessages(authorization: String?, form: GetPrivateMessages, force: Boolean): Result<PrivateMessagesResponse> =
        retrofitErrorHandler(GetPrivateMessagesErrorHandler(api.getPrivateMessages(authorization, cacheControl(force), serializeToMap(form))))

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

    suspend fun listRegistrationApplications(authorization: String?, form: ListRegistrationApplications, force: Boolean): Result<ListRegistrationApplicationsResponse> =
        handleResponse { api.listRegistrationApplications(authorization, cacheControl(force), serializeToMap(form)).execute() }

    suspend fun listMedia(authorization: String?, form: ListMedia, force: Boolean): Result<ListMediaResponse> =
        handleResponse { api.listMedia(authorization, cacheControl(force), serializeToMap(form)).execute() }

    suspend fun listPostLikes(authorization: String?, form: ListPostLikes): Result<ListPostLikesResponse> =
        handleResponse { api.listPostLikes(authorization, serializeToMap(form)).execute() }

    suspend fun listCommentLikes(authorization: String?, form: ListCommentLikes): Result<ListCommentLikesResponse> =
        handleResponse { api.listCommentLikes(authorization, serializeToMap(form)).execute() }

    suspend fun changePassword(authorization: String?, form: ChangePassword): Result<LoginResponse> =
        retrofitErrorHandler(ChangePasswordErrorHandler(api.changePassword(authorization, form)))

    suspend fun saveUserSettings(authorization: String?, form: SaveUserSettings): Result<SuccessResponse> =
        retrofitErrorHandler(SaveUserSettingsErrorHandler(api.saveUserSettings(authorization, form)))

    suspend fun blockPerson(authorization: String?, form: BlockPerson): Result<BlockPersonResponse> =
        retrofitErrorHandler(BlockPersonErrorHandler(api.blockPerson(authorization, form)))

    suspend fun blockCommunity(authorization: String?, form: BlockCommunity): Result<BlockCommunityResponse> =
        retrofitErrorHandler(BlockCommunityErrorHandler(api.blockCommunity(authorization, form)))

    suspend fun blockInstance(authorization: String?, form: BlockInstance): Result<BlockInstanceResponse> =
        retrofitErrorHandler(BlockInstanceErrorHandler(api.blockInstance(authorization, form)))

    suspend fun createPost(authorization: String?, form: CreatePost): Result<PostResponse> =
        retrofitErrorHandler(CreatePostErrorHandler(api.createPost(authorization, form)))

    suspend fun editPost(authorization: String?, form: EditPost): Result<PostResponse> =
        retrofitErrorHandler(EditPostRetrofitErrorHandler(api.editPost(authorization, form)))

    suspend fun deletePost(authorization: String?, form: DeletePost): Result<PostResponse> =
        retrofitErrorHandler(DeletePostRetrofitErrorHandler(api.deletePost(authorization, form)))

    suspend fun likePost(authorization: String?, form: CreatePostLike): Result<PostResponse> =
        handleResponse { api.likePost(authorization, form).execute() }

    suspend fun savePost(authorization: String?, form: SavePost): Result<PostResponse> =
        retrofitErrorHandler(SavePostErrorHandler(api.savePost(authorization, form)))

    suspend fun markPostAsRead(authorization: String?, form: MarkPostAsRead): Result<SuccessResponse> =
        handleResponse { api.markPostAsRead(authorization, form).execute() }

    suspend fun createComment(authorization: String?, form: CreateComment): Result<CommentResponse> =
        retrofitErrorHandler(CreateCommentErrorHandler(api.createComment(authorization, form)))

    suspend fun editComment(authorization: String?, form: EditComment): Result<CommentResponse> =
        retrofitErrorHandler(EditCommentRetrofitErrorHandler(api.editComment(authorization, form)))

    suspend fun deleteComment(authorization: String?, form: DeleteComment): Result<CommentResponse> =
        retrofitErrorHandler(DeleteCommentRetrofitErrorHandler(api.deleteComment(authorization, form)))

    suspend fun likeComment(authorization: String?, form: CreateCommentLike): Result<CommentResponse> =
        handleResponse { api.likeComment(authorization, form).execute() }

    suspend fun saveComment(authorization: String?, form: SaveComment): Result<CommentResponse> =
        retrofitErrorHandler(SaveCommentErrorHandler(api.saveComment(authorization, form)))

    suspend fun markReplyAsRead(authorization: String?, form: MarkCommentReplyAsRead): Result<SuccessResponse> =
        handleResponse { api.markReplyAsRead(authorization, form).execute() }

    suspend fun markMentionAsRead(authorization: String?, form: MarkPersonMentionAsRead): Result<SuccessResponse> =
        handleResponse { api.markMentionAsRead(authorization, form).execute() }

    suspend fun createPrivateMessage(authorization: String?, form: CreatePrivateMessage): Result<PrivateMessageResponse> =
        retrofitErrorHandler(CreatePrivateMessageRetrofitErrorHandler(api.createPrivateMessage(authorization, form)))

    suspend fun markPrivateMessageAsRead(authorization: String?, form: MarkPrivateMessageAsRead): Result<PrivateMessageResponse> =
        handleResponse { api.markPrivateMessageAsRead(authorization, form).execute() }

    suspend fun followCommunity(authorization: String?, form: FollowCommunity): Result<CommunityResponse> =
        retrofitErrorHandler(FollowCommunityRetrofitErrorHandler(api.followCommunity(authorization, form)))

    suspend fun createCommunity(authorization: String?, form: CreateCommunity): Result<CommunityResponse> =
        retrofitErrorHandler(CreateCommunityErrorHandler(api.createCommunity(authorization, form)))

    suspend fun updateCommunity(authorization: String?, form: EditCommunity): Result<CommunityResponse> =
        retrofitErrorHandler(LemmyApiV3AdapterUpdateCommunityInlinedRetrofitErrorHandler(api.updateCommunity(authorization, form)))

    suspend fun deleteCommunity(authorization: String?, form: DeleteCommunity): Result<CommunityResponse> =
        retrofitErrorHandler(DeleteCommunityRetrofitErrorHandler(api.deleteCommunity(authorization, form)))

    suspend fun removePost(authorization: String?, form: RemovePost): Result<PostResponse> =
        retrofitErrorHandler(RemovePostErrorHandler(api.removePost(authorization, form)))

    suspend fun removeComment(authorization: String?, form: RemoveComment): Result<CommentResponse> =
        retrofitErrorHandler(RemoveCommentErrorHandler(api.removeComment(authorization, form)))

    suspend fun removeCommunity(authorization: String?, form: RemoveCommunity): Result<CommunityResponse> =
        retrofitErrorHandler(RemoveCommunityErrorHandler(api.removeCommunity(authorization, form)))

    suspend fun purgePost(authorization: String?, form: PurgePost): Result<SuccessResponse> =
        retrofitErrorHandler(PurgePostErrorHandler(api.purgePost(authorization, form)))

    suspend fun purgeComment(authorization: String?, form: PurgeComment): Result<SuccessResponse> =
        handleResponse { api.purgeComment(authorization, form).execute() }

    suspend fun purgePerson(authorization: String?, form: PurgePerson): Result<SuccessResponse> =
        retrofitErrorHandler(PurgePersonErrorHandler(api.purgePerson(authorization, form)))

    suspend fun banUserFromCommunity(authorization: String?, form: BanFromCommunity): Result<BanFromCommunityResponse> =
        retrofitErrorHandler(BanUserFromCommunityErrorHandler(api.banUserFromCommunity(authorization, form)))

    suspend fun banUserFromSite(authorization: String?, form: BanPerson): Result<BanPersonResponse> =
        retrofitErrorHandler(BanUserFromSiteErrorHandler(api.banUserFromSite(authorization, form)))

    suspend fun featurePost(authorization: String?, form: FeaturePost): Result<PostResponse> =
        retrofitErrorHandler(FeaturePostRetrofitErrorHandler(api.featurePost(authorization, form)))

    suspend fun lockPost(authorization: String?, form: LockPost): Result<PostResponse> =
        handleResponse { api.lockPost(authorization, form).execute() }

    suspend fun distinguishComment(authorization: String?, form: DistinguishComment): Result<CommentResponse> =
        retrofitErrorHandler(DistinguishCommentRetrofitErrorHandler(api.distinguishComment(authorization, form)))

    suspend fun resolvePostReport(authorization: String?, form: ResolvePostReport): Result<PostReportResponse> =
        retrofitErrorHandler(ResolvePostReportErrorHandler(api.resolvePostReport(authorization, form)))

    suspend fun resolveCommentReport(authorization: String?, form: ResolveCommentReport): Result<CommentReportResponse> =
        retrofitErrorHandler(ResolveCommentReportErrorHandler(api.resolveCommentReport(authorization, form)))

    suspend fun resolvePrivateMessageReport(authorization: String?, form: ResolvePrivateMessageReport): Result<PrivateMessageReportResponse> =
        retrofitErrorHandler(ResolvePrivateMessageReportErrorHandler(api.resolvePrivateMessageReport(authorization, form)))

    suspend fun transferCommunity(authorization: String?, form: TransferCommunity): Result<GetCommunityResponse> =
        retrofitErrorHandler(LemmyApiV3AdapterTransferCommunityInlinedRetrofitErrorHandler(api.transferCommunity(authorization, form)))

    suspend fun addModToCommunity(authorization: String?, form: AddModToCommunity): Result<AddModToCommunityResponse> =
        handleResponse { api.addModToCommunity(authorization, form).execute() }

    suspend fun approveRegistrationApplication(authorization: String?, form: ApproveRegistrationApplication): Result<RegistrationApplicationResponse> =
        retrofitErrorHandler(ApproveRegistrationApplicationErrorHandler(api.approveRegistrationApplication(authorization, form)))

    suspend fun createPostReport(authorization: String?, form: CreatePostReport): Result<PostReportResponse> =
        retrofitErrorHandler(CreatePostReportErrorHandler(api.createPostReport(authorization, form)))

    suspend fun createCommentReport(authorization: String?, form: CreateCommentReport): Result<CommentReportResponse> =
        retrofitErrorHandler(CreateCommentReportErrorHandler(api.createCommentReport(authorization, form)))

    suspend fun createPrivateMessageReport(authorization: String?, form: CreatePrivateMessageReport): Result<PrivateMessageReportResponse> =
        retrofitErrorHandler(CreatePrivateMessageReportErrorHandler(api.createPrivateMessageReport(authorization, form)))

    suspend fun login(form: Login): Result<LoginResponse> =
        handleResponse { api.login(form).execute() }

    suspend fun register(form: Register): Result<LoginResponse> =
        retrofitErrorHandler(RegisterErrorHandler(api.register(form)))

    suspend fun getCaptcha(force: Boolean): Result<GetCaptchaResponse> =
        retrofitErrorHandler(GetCaptchaRetrofitErrorHandler(api.getCaptcha(cacheControl(force))))

    /** Sends the image to the instance's picture service as the multipart part "images[]". */
    suspend fun uploadImage(
        authorization: String?,
        fileName: String,
        imageIs: InputStream,
        mimeType: String?,
    ): Result<UploadImageResponse> {
        val bytes = runInterruptible(Dispatchers.IO) { imageIs.use { it.readBytes() } }
        val part = MultipartBody.Part.createFormData(
            "images[]",
            fileName,
            bytes.toRequestBody(mimeType?.toMediaTypeOrNull()),
        )
        return retrofitErrorHandler(
            LemmyApiV3AdapterUploadImageInlinedRetrofitErrorHandler(
                api.uploadImage(authorization, "$baseUrl/pictrs/image", part),
            ),
        )
    }

    suspend fun deleteMedia(authorization: String?, deleteToken: String, fileName: String): Result<Unit> =
        retrofitErrorHandler(
            DeleteMediaRetrofitErrorHandler(
                api.deleteImage(authorization, "$baseUrl/pictrs/image/delete/$deleteToken/$fileName"),
            ),
        )

    /** The form as query parameters: its JSON fields, with null fields left out. */
    fun serializeToMap(form: Any): Map<String, String> =
        gson.fromJson(gson.toJsonTree(form), LemmyApiV3AdapterSerializeToMapConverter().type)

    private fun cacheControl(force: Boolean): String? = if (force) "no-cache" else null

    private suspend fun <T> retrofitErrorHandler(supplier: ValueSupplier): Result<T> =
        handleResponse { supplier.get() }

    private suspend fun <T> retrofitErrorHandler(supplier: ActionSupplier): Result<T> =
        handleResponse { supplier.get() }

    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> handleResponse(execute: () -> Any?): Result<T> {
        val response = try {
            runInterruptible(Dispatchers.IO) { execute() as Response<T> }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return Result.failure(e)
        }
        val code = response.code()
        if (response.isSuccessful) {
            val body = response.body() ?: return Result.failure(ServerApiException(code))
            return Result.success(body)
        }
        val errorKey = try {
            runInterruptible(Dispatchers.IO) { response.errorBody()?.string() }
                ?.let { gson.fromJson(it, JsonObject::class.java)?.get("error")?.asString }
        } catch (e: IOException) {
            null
        } catch (e: RuntimeException) {
            // Not JSON, or no string under "error".
            null
        }
        return Result.failure(
            when {
                code == 401 || errorKey == "not_logged_in" -> NotAuthenticatedException()
                code >= 500 -> ServerApiException(code)
                else -> ClientApiException(errorKey, code)
            },
        )
    }
}
