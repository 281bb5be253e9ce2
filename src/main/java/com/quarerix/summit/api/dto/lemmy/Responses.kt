/*
 * Response bodies of the server's v3 JSON API.
 */
package com.quarerix.summit.api.dto.lemmy

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class GetSiteResponse(
    val siteView: SiteView,
    val admins: List<PersonView> = emptyList(),
    val version: String,
    val myUser: MyUserInfo? = null,
    val allLanguages: List<Language> = emptyList(),
    val discussionLanguages: List<LanguageId> = emptyList(),
) : java.io.Serializable

/**
 * nextPage is the only paging field among these responses; posts has no default.
 */
data class GetPostsResponse(
    val posts: List<PostView>,
    val nextPage: String? = null,
)

data class GetPostResponse(
    val postView: PostView,
    val communityView: CommunityView,
    val moderators: List<CommunityModeratorView>,
    val crossPosts: List<PostView>,
)

data class GetCommentsResponse(
    val comments: List<CommentView>,
)

data class GetCommunityResponse(
    val communityView: CommunityView,
    val site: Site? = null,
    val moderators: List<CommunityModeratorView>,
    val discussionLanguages: List<LanguageId> = emptyList(),
)

data class ListCommunitiesResponse(
    val communities: List<CommunityView>,
)

data class GetPersonDetailsResponse(
    val personView: PersonView,
    val site: Site? = null,
    val comments: List<CommentView>,
    val posts: List<PostView>,
    val moderates: List<CommunityModeratorView>,
)

data class SearchResponse(
    @SerializedName("type_")
    val type: SearchType,
    val comments: List<CommentView>,
    val posts: List<PostView>,
    val communities: List<CommunityView>,
    val users: List<PersonView>,
)

/**
 * Every field is nullable with a default, so Kotlin emits a no-argument constructor and Gson
 * leaves null each kind the body omits; callers have to check all four.
 */
data class ResolveObjectResponse(
    val comment: CommentView? = null,
    val post: PostView? = null,
    val community: CommunityView? = null,
    val person: PersonView? = null,
)

data class GetPersonMentionsResponse(
    val mentions: List<PersonMentionView>,
)

data class GetRepliesResponse(
    val replies: List<CommentReplyView>,
)

data class PrivateMessagesResponse(
    val privateMessages: List<PrivateMessageView>,
)

data class ListPostReportsResponse(
    val postReports: List<PostReportView>,
)

data class ListCommentReportsResponse(
    val commentReports: List<CommentReportView>,
)

data class ListPrivateMessageReportsResponse(
    val privateMessageReports: List<PrivateMessageReportView>,
)

data class ListRegistrationApplicationsResponse(
    val registrationApplications: List<RegistrationApplicationView>,
)

data class GetFederatedInstancesResponse(
    val federatedInstances: FederatedInstances? = null,
)

/**
 * Three separate counts with no total field, so a combined figure has to be summed; for example, 2
 * replies, 1 mention and 0 messages give 3.
 */
data class GetUnreadCountResponse(
    val replies: Int,
    val mentions: Int,
    val privateMessages: Int,
)

data class ListMediaResponse(
    val images: List<LocalImageView>,
)

data class ListPostLikesResponse(
    val postLikes: List<VoteView>,
)

data class ListCommentLikesResponse(
    val commentLikes: List<VoteView>,
)

data class PostResponse(
    val postView: PostView,
)

data class CommentResponse(
    val commentView: CommentView,
)

/**
 * discussionLanguages holds LanguageId values only, not Language objects, and defaults to empty.
 */
data class CommunityResponse(
    val communityView: CommunityView,
    val discussionLanguages: List<LanguageId> = emptyList(),
)

data class PrivateMessageResponse(
    val privateMessageView: PrivateMessageView,
)

data class PostReportResponse(
    val postReportView: PostReportView,
)

data class CommentReportResponse(
    val commentReportView: CommentReportView,
)

data class PrivateMessageReportResponse(
    val privateMessageReportView: PrivateMessageReportView,
)

data class RegistrationApplicationResponse(
    val registrationApplication: RegistrationApplicationView,
)

/**
 * Has the same two fields as BanPersonResponse below; banned is a required Boolean next to the
 * PersonView.
 */
data class BanFromCommunityResponse(
    val personView: PersonView,
    val banned: Boolean,
)

data class BanPersonResponse(
    val personView: PersonView,
    val banned: Boolean,
)

data class AddModToCommunityResponse(
    val moderators: List<CommunityModeratorView>,
)

data class GetCaptchaResponse(
    /** Null when the server has captchas turned off. */
    val ok: CaptchaResponse? = null,
)

/**
 * When jwt is null, registrationCreated and verifyEmailSent tell the waiting cases apart. All
 * three fields have defaults, so Gson runs the no-argument constructor.
 */
data class LoginResponse(
    /** The session token; null while a registration waits for approval or email verification. */
    val jwt: String? = null,
    val registrationCreated: Boolean = false,
    val verifyEmailSent: Boolean = false,
)

data class BlockPersonResponse(
    val personView: PersonView,
    val blocked: Boolean,
)

data class BlockCommunityResponse(
    val communityView: CommunityView,
    val blocked: Boolean,
)

data class BlockInstanceResponse(
    val blocked: Boolean,
)

data class SuccessResponse(
    val success: Boolean,
)

/**
 * files, url and deleteUrl are all nullable, so a reply carrying only msg still decodes.
 */
data class UploadImageResponse(
    /** "ok" on success, otherwise the server's error message. */
    val msg: String,
    val files: List<ImageFile>? = null,
    val url: String? = null,
    val deleteUrl: String? = null,
)
