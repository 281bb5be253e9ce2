/*
 * Declares the Retrofit service for the server's v3 API. Each method maps one endpoint to a Call
 * that Retrofit builds at runtime, and nothing is sent until the caller runs execute or enqueue on
 * that Call. Reads are GET requests whose filters arrive as a string map that becomes query
 * parameters. Writes are POST or PUT requests whose DTO is serialized into the request body by the
 * converter configured on the Retrofit instance. The methods share no state; they are tied
 * together only by the base URL and HTTP client the interface is built with, except the two
 * picture-service methods, which pass a full URL instead.
 */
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
import com.quarerix.summit.api.dto.lemmy.GetCaptchaResponse
import com.quarerix.summit.api.dto.lemmy.GetCommentsResponse
import com.quarerix.summit.api.dto.lemmy.GetCommunityResponse
import com.quarerix.summit.api.dto.lemmy.GetFederatedInstancesResponse
import com.quarerix.summit.api.dto.lemmy.GetModlogResponse
import com.quarerix.summit.api.dto.lemmy.GetPersonDetailsResponse
import com.quarerix.summit.api.dto.lemmy.GetPersonMentionsResponse
import com.quarerix.summit.api.dto.lemmy.GetPostResponse
import com.quarerix.summit.api.dto.lemmy.GetPostsResponse
import com.quarerix.summit.api.dto.lemmy.GetRepliesResponse
import com.quarerix.summit.api.dto.lemmy.GetSiteResponse
import com.quarerix.summit.api.dto.lemmy.GetUnreadCountResponse
import com.quarerix.summit.api.dto.lemmy.ListCommentLikesResponse
import com.quarerix.summit.api.dto.lemmy.ListCommentReportsResponse
import com.quarerix.summit.api.dto.lemmy.ListCommunitiesResponse
import com.quarerix.summit.api.dto.lemmy.ListMediaResponse
import com.quarerix.summit.api.dto.lemmy.ListPostLikesResponse
import com.quarerix.summit.api.dto.lemmy.ListPostReportsResponse
import com.quarerix.summit.api.dto.lemmy.ListPrivateMessageReportsResponse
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
import com.quarerix.summit.api.dto.lemmy.ResolveObjectResponse
import com.quarerix.summit.api.dto.lemmy.ResolvePostReport
import com.quarerix.summit.api.dto.lemmy.ResolvePrivateMessageReport
import com.quarerix.summit.api.dto.lemmy.SaveComment
import com.quarerix.summit.api.dto.lemmy.SavePost
import com.quarerix.summit.api.dto.lemmy.SaveUserSettings
import com.quarerix.summit.api.dto.lemmy.SearchResponse
import com.quarerix.summit.api.dto.lemmy.SuccessResponse
import com.quarerix.summit.api.dto.lemmy.TransferCommunity
import com.quarerix.summit.api.dto.lemmy.UploadImageResponse
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The server's v3 JSON API (paths under /api/v3/). Every call takes the account's
 * "Bearer <token>" as its Authorization header, or null for a guest; GET calls take their form as
 * query parameters and a Cache-Control header ("no-cache" forces a fresh answer).
 */
interface LemmyApiV3 {

    /**
     * Takes no form, so guest and account calls differ only in the Authorization header. Retrofit
     * leaves a header out entirely when its argument is null, so passing null for either parameter
     * sends no such header at all, not an empty one.
     */
    @GET("site")
    fun getSite(
        @Header("Authorization") authorization: String?,
        @Header("Cache-Control") cacheControl: String?,
    ): Call<GetSiteResponse>

    /**
     * Each map entry becomes one query parameter, with key and value URL-encoded by Retrofit, and
     * an empty map sends the bare path. Every filter, page and limit must therefore be put in the
     * map as a string; for example, mapOf("page" to "2", "limit" to "20") yields ?page=2&limit=20.
     */
    @GET("post/list")
    fun getPosts(
        @Header("Authorization") authorization: String?,
        @Header("Cache-Control") cacheControl: String?,
        @QueryMap form: Map<String, String>,
    ): Call<GetPostsResponse>

    /**
     * Shares the relative path "post" with createPost and editPost. Only the HTTP verb (GET here,
     * POST and PUT there) tells the three apart, so changing an annotation's verb quietly points
     * the call at a different operation.
     */
    @GET("post")
    fun getPost(
        @Header("Authorization") authorization: String?,
        @Header("Cache-Control") cacheControl: String?,
        @QueryMap form: Map<String, String>,
    ): Call<GetPostResponse>

    /**
     * The returned Call is single-use, like every Call here. Executing the same instance twice
     * throws IllegalStateException, so a retry after failure needs call.clone().
     */
    @GET("comment/list")
    fun getComments(
        @Header("Authorization") authorization: String?,
        @Header("Cache-Control") cacheControl: String?,
        @QueryMap form: Map<String, String>,
    ): Call<GetCommentsResponse>

    /**
     * Reads the path "community", the same path that createCommunity posts to and updateCommunity
     * puts to.
     */
    @GET("community")
    fun getCommunity(
        @Header("Authorization") authorization: String?,
        @Header("Cache-Control") cacheControl: String?,
        @QueryMap form: Map<String, String>,
    ): Call<GetCommunityResponse>

    /**
     * Paging and sort options for the community list go into the form map as strings; nothing here
     * supplies defaults.
     */
    @GET("community/list")
    fun listCommunities(
        @Header("Authorization") authorization: String?,
        @Header("Cache-Control") cacheControl: String?,
        @QueryMap form: Map<String, String>,
    ): Call<ListCommunitiesResponse>

    /**
     * The path segment is "user" while the method and result types speak of a person. The mention
     * and reply readers below follow the same split, so match endpoints by path rather than by
     * name.
     */
    @GET("user")
    fun getPersonDetails(
        @Header("Authorization") authorization: String?,
        @Header("Cache-Control") cacheControl: String?,
        @QueryMap form: Map<String, String>,
    ): Call<GetPersonDetailsResponse>

    /**
     * A non-2xx answer does not make execute() throw. Retrofit returns a Response whose body() is
     * null and whose errorBody() carries the server's reply; only transport failures throw
     * IOException.
     */
    @GET("search")
    fun search(
        @Header("Authorization") authorization: String?,
        @Header("Cache-Control") cacheControl: String?,
        @QueryMap form: Map<String, String>,
    ): Call<SearchResponse>

    /**
     * The only form-taking reader without a Cache-Control parameter, so a caller has no way to ask
     * for a fresh answer through this method.
     */
    @GET("resolve_object")
    fun resolveObject(
        @Header("Authorization") authorization: String?,
        @QueryMap form: Map<String, String>,
    ): Call<ResolveObjectResponse>

    /**
     * Needs an account token in practice to say whose mentions are meant; with null, the request
     * goes out with no Authorization header.
     */
    @GET("user/mention")
    fun getPersonMentions(
        @Header("Authorization") authorization: String?,
        @Header("Cache-Control") cacheControl: String?,
        @QueryMap form: Map<String, String>,
    ): Call<GetPersonMentionsResponse>

    /**
     * Its response type is also what markAllAsRead decodes, so a change to GetRepliesResponse
     * affects both calls.
     */
    @GET("user/replies")
    fun getReplies(
        @Header("Authorization") authorization: String?,
        @Header("Cache-Control") cacheControl: String?,
        @QueryMap form: Map<String, String>,
    ): Call<GetRepliesResponse>

    /**
     * Paging for private messages goes through the form map as with the other list readers.
     */
    @GET("private_message/list")
    fun getPrivateMessages(
        @Header("Authorization") authorization: String?,
        @Header("Cache-Control") cacheControl: String?,
        @QueryMap form: Map<String, String>,
    ): Call<PrivateMessagesResponse>

    /**
     * Takes no form, so this one request covers every unread category the response type holds.
     */
    @GET("user/unread_count")
    fun getUnreadCount(
        @Header("Authorization") authorization: String?,
        @Header("Cache-Control") cacheControl: String?,
    ): Call<GetUnreadCountResponse>

    /**
     * The three report-list readers share the shape path/report/list, and each pairs with a create
     * call and a resolve call further down.
     */
    @GET("post/report/list")
    fun listPostReports(
        @Header("Authorization") authorization: String?,
        @Header("Cache-Control") cacheControl: String?,
        @QueryMap form: Map<String, String>,
    ): Call<ListPostReportsResponse>

    /**
     * Comment reports, listed with the same header and form conventions as post reports.
     */
    @GET("comment/report/list")
    fun listCommentReports(
        @Header("Authorization") authorization: String?,
        @Header("Cache-Control") cacheControl: String?,
        @QueryMap form: Map<String, String>,
    ): Call<ListCommentReportsResponse>

    /**
     * Private message reports, the third of the report-list readers.
     */
    @GET("private_message/report/list")
    fun listPrivateMessageReports(
        @Header("Authorization") authorization: String?,
        @Header("Cache-Control") cacheControl: String?,
        @QueryMap form: Map<String, String>,
    ): Call<ListPrivateMessageReportsResponse>

    /**
     * Filters for the moderation log, such as community or page, are passed only as string entries
     * in the form map.
     */
    @GET("modlog")
    fun getModlog(
        @Header("Authorization") authorization: String?,
        @Header("Cache-Control") cacheControl: String?,
        @QueryMap form: Map<String, String>,
    ): Call<GetModlogResponse>

    /**
     * No form, like getSite and getUnreadCount; the only inputs are the two headers.
     */
    @GET("federated_instances")
    fun getFederatedInstances(
        @Header("Authorization") authorization: String?,
        @Header("Cache-Control") cacheControl: String?,
    ): Call<GetFederatedInstancesResponse>

    /**
     * Lives under the admin/ prefix, as do the purge calls and approveRegistrationApplication.
     */
    @GET("admin/registration_application/list")
    fun listRegistrationApplications(
        @Header("Authorization") authorization: String?,
        @Header("Cache-Control") cacheControl: String?,
        @QueryMap form: Map<String, String>,
    ): Call<ListRegistrationApplicationsResponse>

    /**
     * Lists uploads under the account/ prefix, separate from the picture-service URLs used by
     * uploadImage and deleteImage.
     */
    @GET("account/list_media")
    fun listMedia(
        @Header("Authorization") authorization: String?,
        @Header("Cache-Control") cacheControl: String?,
        @QueryMap form: Map<String, String>,
    ): Call<ListMediaResponse>

    /**
     * Vote listings for posts and comments use mirrored paths, post/like/list and
     * comment/like/list.
     */
    @GET("post/like/list")
    fun listPostLikes(
        @Header("Authorization") authorization: String?,
        @Header("Cache-Control") cacheControl: String?,
        @QueryMap form: Map<String, String>,
    ): Call<ListPostLikesResponse>

    /**
     * Comment counterpart of listPostLikes, with the same header and form conventions.
     */
    @GET("comment/like/list")
    fun listCommentLikes(
        @Header("Authorization") authorization: String?,
        @Header("Cache-Control") cacheControl: String?,
        @QueryMap form: Map<String, String>,
    ): Call<ListCommentLikesResponse>

    /**
     * The only GET here with no Authorization parameter, so the request is the same whether or not
     * an account is signed in.
     */
    @GET("user/get_captcha")
    fun getCaptcha(
        @Header("Cache-Control") cacheControl: String?,
    ): Call<GetCaptchaResponse>

    /**
     * Neither login nor register takes an Authorization parameter, since both are made without an
     * account header. Both decode into LoginResponse, the same type changePassword returns.
     */
    @POST("user/login")
    fun login(@Body form: Login): Call<LoginResponse>

    /**
     * Same response type as login, so callers can handle both outcomes with one code path.
     */
    @POST("user/register")
    fun register(@Body form: Register): Call<LoginResponse>

    /**
     * Sent as PUT rather than POST, but it answers with LoginResponse like login does.
     */
    @PUT("user/change_password")
    fun changePassword(
        @Header("Authorization") authorization: String?,
        @Body form: ChangePassword,
    ): Call<LoginResponse>

    /**
     * Returns only SuccessResponse, so the caller gets no updated settings object back from this
     * call.
     */
    @PUT("user/save_user_settings")
    fun saveUserSettings(
        @Header("Authorization") authorization: String?,
        @Body form: SaveUserSettings,
    ): Call<SuccessResponse>

    /**
     * The three block calls each send their own form type and decode their own response type.
     */
    @POST("user/block")
    fun blockPerson(
        @Header("Authorization") authorization: String?,
        @Body form: BlockPerson,
    ): Call<BlockPersonResponse>

    /**
     * Blocking a community; the form and response types are specific to communities.
     */
    @POST("community/block")
    fun blockCommunity(
        @Header("Authorization") authorization: String?,
        @Body form: BlockCommunity,
    ): Call<BlockCommunityResponse>

    /**
     * The path says site/block, while the form and response types speak of an instance.
     */
    @POST("site/block")
    fun blockInstance(
        @Header("Authorization") authorization: String?,
        @Body form: BlockInstance,
    ): Call<BlockInstanceResponse>

    /**
     * POST on "post" creates, while PUT on the same path (editPost) edits. The DTO's serialized
     * field names decide what the server receives.
     */
    @POST("post")
    fun createPost(
        @Header("Authorization") authorization: String?,
        @Body form: CreatePost,
    ): Call<PostResponse>

    /**
     * Edits through PUT on the path that getPost reads and createPost creates on.
     */
    @PUT("post")
    fun editPost(
        @Header("Authorization") authorization: String?,
        @Body form: EditPost,
    ): Call<PostResponse>

    /**
     * A separate endpoint from post/remove (removePost), with its own form type; the two calls are
     * not interchangeable.
     */
    @POST("post/delete")
    fun deletePost(
        @Header("Authorization") authorization: String?,
        @Body form: DeletePost,
    ): Call<PostResponse>

    /**
     * The vote value travels inside CreatePostLike; the response carries the post rather than just
     * a status.
     */
    @POST("post/like")
    fun likePost(
        @Header("Authorization") authorization: String?,
        @Body form: CreatePostLike,
    ): Call<PostResponse>

    /**
     * Saving uses PUT, as do saveComment, hideCommunity and the three report resolvers.
     */
    @PUT("post/save")
    fun savePost(
        @Header("Authorization") authorization: String?,
        @Body form: SavePost,
    ): Call<PostResponse>

    /**
     * Answers with SuccessResponse, not the post, so any local read state must be updated by the
     * caller itself.
     */
    @POST("post/mark_as_read")
    fun markPostAsRead(
        @Header("Authorization") authorization: String?,
        @Body form: MarkPostAsRead,
    ): Call<SuccessResponse>

    /**
     * Mirrors createPost: POST creates on "comment", and PUT on the same path (editComment) edits.
     */
    @POST("comment")
    fun createComment(
        @Header("Authorization") authorization: String?,
        @Body form: CreateComment,
    ): Call<CommentResponse>

    /**
     * Same path as createComment; only the verb and form type differ.
     */
    @PUT("comment")
    fun editComment(
        @Header("Authorization") authorization: String?,
        @Body form: EditComment,
    ): Call<CommentResponse>

    /**
     * Separate from comment/remove (removeComment), just as post delete and remove are separate.
     */
    @POST("comment/delete")
    fun deleteComment(
        @Header("Authorization") authorization: String?,
        @Body form: DeleteComment,
    ): Call<CommentResponse>

    /**
     * The comment counterpart of likePost; it answers with the comment.
     */
    @POST("comment/like")
    fun likeComment(
        @Header("Authorization") authorization: String?,
        @Body form: CreateCommentLike,
    ): Call<CommentResponse>

    /**
     * PUT, like savePost, and it answers with the comment.
     */
    @PUT("comment/save")
    fun saveComment(
        @Header("Authorization") authorization: String?,
        @Body form: SaveComment,
    ): Call<CommentResponse>

    /**
     * The path is comment/mark_as_read, while the form type names a comment reply.
     */
    @POST("comment/mark_as_read")
    fun markReplyAsRead(
        @Header("Authorization") authorization: String?,
        @Body form: MarkCommentReplyAsRead,
    ): Call<SuccessResponse>

    /**
     * The path sits under user/mention, unlike the reply variant, which sits under comment/.
     */
    @POST("user/mention/mark_as_read")
    fun markMentionAsRead(
        @Header("Authorization") authorization: String?,
        @Body form: MarkPersonMentionAsRead,
    ): Call<SuccessResponse>

    /**
     * A POST with no body. Retrofit sends an empty request body for it, and the answer decodes as
     * GetRepliesResponse, the type getReplies returns.
     */
    @POST("user/mark_all_as_read")
    fun markAllAsRead(
        @Header("Authorization") authorization: String?,
    ): Call<GetRepliesResponse>

    /**
     * Answers with PrivateMessageResponse, the same type markPrivateMessageAsRead returns.
     */
    @POST("private_message")
    fun createPrivateMessage(
        @Header("Authorization") authorization: String?,
        @Body form: CreatePrivateMessage,
    ): Call<PrivateMessageResponse>

    /**
     * Unlike the other mark-as-read calls, which answer SuccessResponse, this one decodes a
     * PrivateMessageResponse.
     */
    @POST("private_message/mark_as_read")
    fun markPrivateMessageAsRead(
        @Header("Authorization") authorization: String?,
        @Body form: MarkPrivateMessageAsRead,
    ): Call<PrivateMessageResponse>

    /**
     * Following and unfollowing both go through this one POST, with the choice carried in
     * FollowCommunity.
     */
    @POST("community/follow")
    fun followCommunity(
        @Header("Authorization") authorization: String?,
        @Body form: FollowCommunity,
    ): Call<CommunityResponse>

    /**
     * POST on "community" creates, while PUT on the same path (updateCommunity) edits, and GET
     * there reads.
     */
    @POST("community")
    fun createCommunity(
        @Header("Authorization") authorization: String?,
        @Body form: CreateCommunity,
    ): Call<CommunityResponse>

    /**
     * The method is named update while its form type is EditCommunity.
     */
    @PUT("community")
    fun updateCommunity(
        @Header("Authorization") authorization: String?,
        @Body form: EditCommunity,
    ): Call<CommunityResponse>

    /**
     * Distinct from community/remove (removeCommunity), with its own form type.
     */
    @POST("community/delete")
    fun deleteCommunity(
        @Header("Authorization") authorization: String?,
        @Body form: DeleteCommunity,
    ): Call<CommunityResponse>

    /**
     * The remove endpoints for posts, comments and communities parallel the delete ones but use
     * separate paths and form types.
     */
    @POST("post/remove")
    fun removePost(
        @Header("Authorization") authorization: String?,
        @Body form: RemovePost,
    ): Call<PostResponse>

    /**
     * Answers with the comment, like the other comment writes.
     */
    @POST("comment/remove")
    fun removeComment(
        @Header("Authorization") authorization: String?,
        @Body form: RemoveComment,
    ): Call<CommentResponse>

    /**
     * Answers with CommunityResponse, like the other community writes except transferCommunity.
     */
    @POST("community/remove")
    fun removeCommunity(
        @Header("Authorization") authorization: String?,
        @Body form: RemoveCommunity,
    ): Call<CommunityResponse>

    /**
     * The four purge calls share the admin/purge/ prefix and all answer with SuccessResponse.
     */
    @POST("admin/purge/post")
    fun purgePost(
        @Header("Authorization") authorization: String?,
        @Body form: PurgePost,
    ): Call<SuccessResponse>

    /**
     * Purge call for comments, same prefix and response type as purgePost.
     */
    @POST("admin/purge/comment")
    fun purgeComment(
        @Header("Authorization") authorization: String?,
        @Body form: PurgeComment,
    ): Call<SuccessResponse>

    /**
     * Purge call for people, under the same admin/purge/ prefix.
     */
    @POST("admin/purge/person")
    fun purgePerson(
        @Header("Authorization") authorization: String?,
        @Body form: PurgePerson,
    ): Call<SuccessResponse>

    /**
     * Purge call for communities, the last of the four purge calls.
     */
    @POST("admin/purge/community")
    fun purgeCommunity(
        @Header("Authorization") authorization: String?,
        @Body form: PurgeCommunity,
    ): Call<SuccessResponse>

    /**
     * Sent as PUT and answers with SuccessResponse, whereas the other community writes answer with
     * a community.
     */
    @PUT("community/hide")
    fun hideCommunity(
        @Header("Authorization") authorization: String?,
        @Body form: HideCommunity,
    ): Call<SuccessResponse>

    /**
     * The community ban and the site ban use different paths, form types and response types.
     */
    @POST("community/ban_user")
    fun banUserFromCommunity(
        @Header("Authorization") authorization: String?,
        @Body form: BanFromCommunity,
    ): Call<BanFromCommunityResponse>

    /**
     * The path is user/ban, while the method name speaks of the site.
     */
    @POST("user/ban")
    fun banUserFromSite(
        @Header("Authorization") authorization: String?,
        @Body form: BanPerson,
    ): Call<BanPersonResponse>

    /**
     * Feature and lock both answer with the updated post through PostResponse.
     */
    @POST("post/feature")
    fun featurePost(
        @Header("Authorization") authorization: String?,
        @Body form: FeaturePost,
    ): Call<PostResponse>

    /**
     * The lock state is carried in LockPost; the call answers with the post.
     */
    @POST("post/lock")
    fun lockPost(
        @Header("Authorization") authorization: String?,
        @Body form: LockPost,
    ): Call<PostResponse>

    /**
     * Answers with the comment, like the other comment writes.
     */
    @POST("comment/distinguish")
    fun distinguishComment(
        @Header("Authorization") authorization: String?,
        @Body form: DistinguishComment,
    ): Call<CommentResponse>

    /**
     * Each resolve call is a PUT on its report path plus /resolve, and it answers with the same
     * type as its create counterpart.
     */
    @PUT("post/report/resolve")
    fun resolvePostReport(
        @Header("Authorization") authorization: String?,
        @Body form: ResolvePostReport,
    ): Call<PostReportResponse>

    /**
     * The comment resolver shares CommentReportResponse with createCommentReport.
     */
    @PUT("comment/report/resolve")
    fun resolveCommentReport(
        @Header("Authorization") authorization: String?,
        @Body form: ResolveCommentReport,
    ): Call<CommentReportResponse>

    /**
     * The private message resolver shares PrivateMessageReportResponse with
     * createPrivateMessageReport.
     */
    @PUT("private_message/report/resolve")
    fun resolvePrivateMessageReport(
        @Header("Authorization") authorization: String?,
        @Body form: ResolvePrivateMessageReport,
    ): Call<PrivateMessageReportResponse>

    /**
     * Decodes GetCommunityResponse, the type getCommunity reads, rather than the CommunityResponse
     * the other community writes return.
     */
    @POST("community/transfer")
    fun transferCommunity(
        @Header("Authorization") authorization: String?,
        @Body form: TransferCommunity,
    ): Call<GetCommunityResponse>

    /**
     * Has a dedicated response type, AddModToCommunityResponse, not shared with any other call
     * here.
     */
    @POST("community/mod")
    fun addModToCommunity(
        @Header("Authorization") authorization: String?,
        @Body form: AddModToCommunity,
    ): Call<AddModToCommunityResponse>

    /**
     * PUT under the admin/ prefix, the write that pairs with listRegistrationApplications.
     */
    @PUT("admin/registration_application/approve")
    fun approveRegistrationApplication(
        @Header("Authorization") authorization: String?,
        @Body form: ApproveRegistrationApplication,
    ): Call<RegistrationApplicationResponse>

    /**
     * Creating a report is a POST on the report path itself, while resolving one is a PUT on that
     * path plus /resolve.
     */
    @POST("post/report")
    fun createPostReport(
        @Header("Authorization") authorization: String?,
        @Body form: CreatePostReport,
    ): Call<PostReportResponse>

    /**
     * Comment report creation, which pairs with listCommentReports and resolveCommentReport.
     */
    @POST("comment/report")
    fun createCommentReport(
        @Header("Authorization") authorization: String?,
        @Body form: CreateCommentReport,
    ): Call<CommentReportResponse>

    /**
     * Private message report creation, the last report call before the picture-service methods.
     */
    @POST("private_message/report")
    fun createPrivateMessageReport(
        @Header("Authorization") authorization: String?,
        @Body form: CreatePrivateMessageReport,
    ): Call<PrivateMessageReportResponse>

    /** Uploads to the instance's picture service (https://instance/pictrs/image). */
    @Multipart
    @POST
    fun uploadImage(
        @Header("Authorization") authorization: String?,
        @Url url: String,
        @Part filePart: MultipartBody.Part,
    ): Call<UploadImageResponse>

    /** Deletes an upload through its delete link (https://instance/pictrs/image/delete/token/file). */
    @GET
    fun deleteImage(
        @Header("Authorization") authorization: String?,
        @Url url: String,
    ): Call<Unit>
}
