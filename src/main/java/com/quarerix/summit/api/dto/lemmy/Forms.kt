/*
 * Request bodies and query forms of the server's v3 JSON API. Forms of GET calls are turned into
 * query parameters (null fields are left out); the others go out as JSON bodies.
 */
package com.quarerix.summit.api.dto.lemmy

import com.google.gson.annotations.SerializedName

/**
 * The Kotlin name type is sent under type_. Every field defaults to null, so an empty GetPosts
 * sets no query parameters. pageCursor is a string that sits beside the numeric page.
 */
data class GetPosts(
    @SerializedName("type_")
    val type: ListingType? = null,
    val sort: SortType? = null,
    val page: Int? = null,
    val limit: Int? = null,
    val communityId: CommunityId? = null,
    val communityName: String? = null,
    val savedOnly: Boolean? = null,
    val likedOnly: Boolean? = null,
    val dislikedOnly: Boolean? = null,
    val showHidden: Boolean? = null,
    val pageCursor: String? = null,
)

/**
 * Both fields are optional in the type, and nothing here checks that one of them is set.
 */
data class GetPost(
    val id: PostId? = null,
    val commentId: CommentId? = null,
)

/**
 * Shares the type_ name and the saved, liked and disliked filters with GetPosts, but sorts by
 * CommentSortType rather than SortType.
 */
data class GetComments(
    @SerializedName("type_")
    val type: ListingType? = null,
    val sort: CommentSortType? = null,
    val maxDepth: Int? = null,
    val page: Int? = null,
    val limit: Int? = null,
    val communityId: CommunityId? = null,
    val communityName: String? = null,
    val postId: PostId? = null,
    val parentId: CommentId? = null,
    val savedOnly: Boolean? = null,
    val likedOnly: Boolean? = null,
    val dislikedOnly: Boolean? = null,
)

data class GetCommunity(
    val id: CommunityId? = null,
    val name: String? = null,
)

data class ListCommunities(
    @SerializedName("type_")
    val type: ListingType? = null,
    val sort: SortType? = null,
    val showNsfw: Boolean? = null,
    val page: Int? = null,
    val limit: Int? = null,
)

/**
 * personId and username are both optional, so the form itself does not say which one identifies
 * the person.
 */
data class GetPersonDetails(
    val personId: PersonId? = null,
    val username: String? = null,
    val sort: SortType? = null,
    val page: Int? = null,
    val limit: Int? = null,
    val communityId: CommunityId? = null,
    val savedOnly: Boolean? = null,
)

/**
 * q is the only required field. type_ picks the kind of result and is a separate field from
 * listingType.
 */
data class Search(
    val q: String,
    val communityId: CommunityId? = null,
    val communityName: String? = null,
    val creatorId: PersonId? = null,
    @SerializedName("type_")
    val type: SearchType? = null,
    val sort: SortType? = null,
    val listingType: ListingType? = null,
    val page: Int? = null,
    val limit: Int? = null,
)

data class ResolveObject(
    val q: String,
)

data class GetPersonMentions(
    val sort: CommentSortType? = null,
    val page: Int? = null,
    val limit: Int? = null,
    val unreadOnly: Boolean? = null,
)

data class GetReplies(
    val sort: CommentSortType? = null,
    val page: Int? = null,
    val limit: Int? = null,
    val unreadOnly: Boolean? = null,
)

data class GetPrivateMessages(
    val unreadOnly: Boolean? = null,
    val page: Int? = null,
    val limit: Int? = null,
    val creatorId: PersonId? = null,
)

data class ListPostReports(
    val page: Int? = null,
    val limit: Int? = null,
    val unresolvedOnly: Boolean? = null,
    val communityId: CommunityId? = null,
)

data class ListCommentReports(
    val page: Int? = null,
    val limit: Int? = null,
    val unresolvedOnly: Boolean? = null,
    val communityId: CommunityId? = null,
)

data class ListPrivateMessageReports(
    val page: Int? = null,
    val limit: Int? = null,
    val unresolvedOnly: Boolean? = null,
)

/**
 * type is written as type_, as in the listing forms. modPersonId and otherPersonId are separate
 * optional filters.
 */
data class GetModlog(
    val modPersonId: PersonId? = null,
    val communityId: CommunityId? = null,
    val page: Int? = null,
    val limit: Int? = null,
    @SerializedName("type_")
    val type: ModlogActionType? = null,
    val otherPersonId: PersonId? = null,
)

data class ListRegistrationApplications(
    val unreadOnly: Boolean? = null,
    val page: Int? = null,
    val limit: Int? = null,
)

data class ListMedia(
    val page: Int? = null,
    val limit: Int? = null,
)

/**
 * The explicit name fixes the JSON key for the one-time code field, whose Kotlin name mixes
 * letters and digits.
 */
data class Login(
    val usernameOrEmail: String,
    val password: String,
    @SerializedName("totp_2fa_token")
    val totp2faToken: String? = null,
)

/**
 * username, password and passwordVerify are required; the captcha, honeypot and answer fields are
 * optional.
 */
data class Register(
    val username: String,
    val password: String,
    val passwordVerify: String,
    val showNsfw: Boolean? = null,
    val email: String? = null,
    val captchaUuid: String? = null,
    val captchaAnswer: String? = null,
    val honeypot: String? = null,
    val answer: String? = null,
)

/**
 * LemmyApiV4Adapter.changePassword sends this form to the v4 API with its field names unchanged.
 */
data class ChangePassword(
    val newPassword: String,
    val newPasswordVerify: String,
    val oldPassword: String,
)

/**
 * Every setting is nullable, so a form can carry only the settings being changed.
 */
data class SaveUserSettings(
    val showNsfw: Boolean? = null,
    val blurNsfw: Boolean? = null,
    val theme: String? = null,
    val defaultSortType: SortType? = null,
    val defaultListingType: ListingType? = null,
    val interfaceLanguage: String? = null,
    val avatar: String? = null,
    val banner: String? = null,
    val displayName: String? = null,
    val email: String? = null,
    val bio: String? = null,
    val showScores: Boolean? = null,
    val showAvatars: Boolean? = null,
    val showBotAccounts: Boolean? = null,
    val showReadPosts: Boolean? = null,
    val botAccount: Boolean? = null,
    val sendNotificationsToEmail: Boolean? = null,
    val discussionLanguages: List<LanguageId>? = null,
)

/**
 * Goes to the v4 post endpoint through the adapter with no renames. name and communityId are the
 * only required fields.
 */
data class CreatePost(
    val name: String,
    val communityId: CommunityId,
    val url: String? = null,
    val body: String? = null,
    val altText: String? = null,
    val honeypot: String? = null,
    val nsfw: Boolean? = null,
    val languageId: LanguageId? = null,
    val customThumbnail: String? = null,
)

data class EditPost(
    val postId: PostId,
    val name: String? = null,
    val url: String? = null,
    val body: String? = null,
    val altText: String? = null,
    val nsfw: Boolean? = null,
    val languageId: LanguageId? = null,
    val customThumbnail: String? = null,
)

data class DeletePost(
    val postId: PostId,
    val deleted: Boolean,
)

data class CreatePostLike(
    val postId: PostId,
    /** 1 up, -1 down, 0 takes the vote back. */
    val score: Int,
)

data class SavePost(
    val postId: PostId,
    val save: Boolean,
)

/**
 * postIds and postId are both optional, so one form type can name a single post or a list. read is
 * required and sets the state either way.
 */
data class MarkPostAsRead(
    val postIds: List<PostId>? = null,
    val postId: PostId? = null,
    val read: Boolean,
)

data class CreateComment(
    val content: String,
    val postId: PostId,
    val parentId: CommentId? = null,
    val languageId: LanguageId? = null,
)

data class EditComment(
    val commentId: CommentId,
    val content: String? = null,
    val languageId: LanguageId? = null,
)

data class DeleteComment(
    val commentId: CommentId,
    val deleted: Boolean,
)

data class CreateCommentLike(
    val commentId: CommentId,
    val score: Int,
)

data class SaveComment(
    val commentId: CommentId,
    val save: Boolean,
)

data class MarkCommentReplyAsRead(
    val commentReplyId: CommentReplyId,
    val read: Boolean,
)

data class MarkPersonMentionAsRead(
    val personMentionId: PersonMentionId,
    val read: Boolean,
)

data class CreatePrivateMessage(
    val content: String,
    val recipientId: PersonId,
)

data class MarkPrivateMessageAsRead(
    val privateMessageId: PrivateMessageId,
    val read: Boolean,
)

data class FollowCommunity(
    val communityId: CommunityId,
    val follow: Boolean,
)

/**
 * The v4 adapter sends description under the v4 name sidebar. name and title are the required
 * fields.
 */
data class CreateCommunity(
    val name: String,
    val title: String,
    val description: String? = null,
    val icon: String? = null,
    val banner: String? = null,
    val nsfw: Boolean? = null,
    val postingRestrictedToMods: Boolean? = null,
    val discussionLanguages: List<LanguageId>? = null,
)

data class EditCommunity(
    val communityId: CommunityId,
    val title: String? = null,
    val description: String? = null,
    val icon: String? = null,
    val banner: String? = null,
    val nsfw: Boolean? = null,
    val postingRestrictedToMods: Boolean? = null,
    val discussionLanguages: List<LanguageId>? = null,
)

data class DeleteCommunity(
    val communityId: CommunityId,
    val deleted: Boolean,
)

data class RemovePost(
    val postId: PostId,
    val removed: Boolean,
    val reason: String? = null,
)

data class RemoveComment(
    val commentId: CommentId,
    val removed: Boolean,
    val reason: String? = null,
)

data class RemoveCommunity(
    val communityId: CommunityId,
    val removed: Boolean,
    val reason: String? = null,
)

/**
 * Purge forms carry only the target's id and an optional reason.
 */
data class PurgePost(
    val postId: PostId,
    val reason: String? = null,
)

data class PurgeCommunity(
    val communityId: CommunityId,
    val reason: String? = null,
)

/**
 * Carries the hidden state and an optional reason, like the remove forms above it.
 */
data class HideCommunity(
    val communityId: CommunityId,
    val hidden: Boolean,
    val reason: String? = null,
)

data class PurgeComment(
    val commentId: CommentId,
    val reason: String? = null,
)

data class PurgePerson(
    val personId: PersonId,
    val reason: String? = null,
)

/**
 * For the v4 API, removeData becomes remove_or_restore_data and expires becomes expires_at, and a
 * null reason goes as an empty string. The ban flag in the adapter's response is this form's ban.
 */
data class BanFromCommunity(
    val communityId: CommunityId,
    val personId: PersonId,
    val ban: Boolean,
    val removeData: Boolean? = null,
    val reason: String? = null,
    /** Seconds since the epoch; null bans for good. */
    val expires: Long? = null,
)

/**
 * Renamed in the same way as BanFromCommunity for v4, but the returned banned state is read from
 * the server's reply, not from ban.
 */
data class BanPerson(
    val personId: PersonId,
    val ban: Boolean,
    val removeData: Boolean? = null,
    val reason: String? = null,
    val expires: Long? = null,
)

data class FeaturePost(
    val postId: PostId,
    val featured: Boolean,
    val featureType: PostFeatureType,
)

data class LockPost(
    val postId: PostId,
    val locked: Boolean,
)

data class DistinguishComment(
    val commentId: CommentId,
    val distinguished: Boolean,
)

/**
 * resolved is required, so the form always states the wanted state of the report.
 */
data class ResolvePostReport(
    val reportId: PostReportId,
    val resolved: Boolean,
)

data class ResolveCommentReport(
    val reportId: CommentReportId,
    val resolved: Boolean,
)

data class ResolvePrivateMessageReport(
    val reportId: PrivateMessageReportId,
    val resolved: Boolean,
)

data class TransferCommunity(
    val communityId: CommunityId,
    val personId: PersonId,
)

data class AddModToCommunity(
    val communityId: CommunityId,
    val personId: PersonId,
    val added: Boolean,
)

/**
 * Sent to v4 with no renames. denyReason is optional, and the form does not tie it to approve
 * being false.
 */
data class ApproveRegistrationApplication(
    val id: RegistrationApplicationId,
    val approve: Boolean,
    val denyReason: String? = null,
)

/**
 * reason is required and non-null; the adapter sends the form to v4 with no renames.
 */
data class CreatePostReport(
    val postId: PostId,
    val reason: String,
)

data class CreateCommentReport(
    val commentId: CommentId,
    val reason: String,
)

data class CreatePrivateMessageReport(
    val privateMessageId: PrivateMessageId,
    val reason: String,
)

/**
 * block sets or lifts the block. The v4 adapter copies this flag into its response because the v4
 * reply omits it.
 */
data class BlockPerson(
    val personId: PersonId,
    val block: Boolean,
)

/**
 * As with BlockPerson, the v4 adapter echoes block into the response alongside the community view
 * from the reply.
 */
data class BlockCommunity(
    val communityId: CommunityId,
    val block: Boolean,
)

/**
 * On v4 this blocks the instance's communities. The reply is only a success flag, so block is all
 * the adapter's response carries.
 */
data class BlockInstance(
    val instanceId: InstanceId,
    val block: Boolean,
)

data class ListPostLikes(
    val postId: PostId,
    val page: Int? = null,
    val limit: Int? = null,
)

data class ListCommentLikes(
    val commentId: CommentId,
    val page: Int? = null,
    val limit: Int? = null,
)
