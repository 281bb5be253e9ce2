/*
 * The server's joined views (v3 JSON API): a record together with its author, community, counts
 * and the asking user's own state (subscribed, saved, read, vote).
 */
package com.quarerix.summit.api.dto.lemmy

import kotlinx.serialization.Serializable

/**
 * java.io.Serializable on a view only works because every type it nests implements it too, as
 * every nested type here does. Adding a property of a type that doesn't makes writing the view
 * fail with NotSerializableException. counts is required, while the user's own flags default to
 * false, null or NotSubscribed.
 */
@Serializable
data class PostView(
    val post: Post,
    val creator: Person,
    val community: Community,
    val creatorBannedFromCommunity: Boolean = false,
    val creatorIsModerator: Boolean = false,
    val creatorIsAdmin: Boolean = false,
    val counts: PostAggregates,
    val subscribed: SubscribedType = SubscribedType.NotSubscribed,
    val saved: Boolean = false,
    val read: Boolean = false,
    val hidden: Boolean = false,
    val creatorBlocked: Boolean = false,
    /** 1, -1, or null when the user has not voted. */
    val myVote: Int? = null,
    val unreadComments: Int = 0,
) : java.io.Serializable

/**
 * myVote is nullable like PostView's; unlike PostView, this view has no read, hidden or
 * unreadComments fields.
 */
@Serializable
data class CommentView(
    val comment: Comment,
    val creator: Person,
    val post: Post,
    val community: Community,
    val counts: CommentAggregates,
    val creatorBannedFromCommunity: Boolean = false,
    val creatorIsModerator: Boolean = false,
    val creatorIsAdmin: Boolean = false,
    val subscribed: SubscribedType = SubscribedType.NotSubscribed,
    val saved: Boolean = false,
    val creatorBlocked: Boolean = false,
    val myVote: Int? = null,
) : java.io.Serializable

/**
 * subscribed, blocked and bannedFromCommunity describe the asking user and default to
 * NotSubscribed and false.
 */
@Serializable
data class CommunityView(
    val community: Community,
    val subscribed: SubscribedType = SubscribedType.NotSubscribed,
    val blocked: Boolean = false,
    val counts: CommunityAggregates,
    val bannedFromCommunity: Boolean = false,
) : java.io.Serializable

/**
 * isAdmin is separate from LocalUser.admin, which only LocalUserView carries.
 */
@Serializable
data class PersonView(
    val person: Person,
    val counts: PersonAggregates,
    val isAdmin: Boolean = false,
) : java.io.Serializable

@Serializable
data class CommunityModeratorView(
    val community: Community,
    val moderator: Person,
) : java.io.Serializable

@Serializable
data class CommunityFollowerView(
    val community: Community,
    val follower: Person,
) : java.io.Serializable

@Serializable
data class CommunityBlockView(
    val person: Person,
    val community: Community,
) : java.io.Serializable

@Serializable
data class PersonBlockView(
    val person: Person,
    val target: Person,
) : java.io.Serializable

@Serializable
data class InstanceBlockView(
    val person: Person,
    val instance: Instance,
    val site: Site? = null,
) : java.io.Serializable

@Serializable
data class LocalUserView(
    val localUser: LocalUser,
    val person: Person,
    val counts: PersonAggregates,
) : java.io.Serializable

/**
 * Only localUserView is required; the five relation lists and discussionLanguages default to
 * empty, and discussionLanguages holds ids, not Language objects.
 */
@Serializable
data class MyUserInfo(
    val localUserView: LocalUserView,
    val follows: List<CommunityFollowerView> = emptyList(),
    val moderates: List<CommunityModeratorView> = emptyList(),
    val communityBlocks: List<CommunityBlockView> = emptyList(),
    val instanceBlocks: List<InstanceBlockView> = emptyList(),
    val personBlocks: List<PersonBlockView> = emptyList(),
    val discussionLanguages: List<LanguageId> = emptyList(),
) : java.io.Serializable

@Serializable
data class SiteView(
    val site: Site,
    val localSite: LocalSite,
    val counts: SiteAggregates,
) : java.io.Serializable

@Serializable
data class PrivateMessageView(
    val privateMessage: PrivateMessage,
    val creator: Person,
    val recipient: Person,
) : java.io.Serializable

/**
 * Has the same fields as PersonMentionView after the first, and CommentView's fields plus the
 * reply record and recipient, so code handling mentions and replies can map them one to one.
 */
@Serializable
data class CommentReplyView(
    val commentReply: CommentReply,
    val comment: Comment,
    val creator: Person,
    val post: Post,
    val community: Community,
    val recipient: Person,
    val counts: CommentAggregates,
    val creatorBannedFromCommunity: Boolean = false,
    val creatorIsModerator: Boolean = false,
    val creatorIsAdmin: Boolean = false,
    val subscribed: SubscribedType = SubscribedType.NotSubscribed,
    val saved: Boolean = false,
    val creatorBlocked: Boolean = false,
    val myVote: Int? = null,
) : java.io.Serializable

@Serializable
data class PersonMentionView(
    val personMention: PersonMention,
    val comment: Comment,
    val creator: Person,
    val post: Post,
    val community: Community,
    val recipient: Person,
    val counts: CommentAggregates,
    val creatorBannedFromCommunity: Boolean = false,
    val creatorIsModerator: Boolean = false,
    val creatorIsAdmin: Boolean = false,
    val subscribed: SubscribedType = SubscribedType.NotSubscribed,
    val saved: Boolean = false,
    val creatorBlocked: Boolean = false,
    val myVote: Int? = null,
) : java.io.Serializable

/**
 * Has two required Person fields, creator and postCreator, plus resolver, which defaults to null;
 * myVote is nullable.
 */
@Serializable
data class PostReportView(
    val postReport: PostReport,
    val post: Post,
    val community: Community,
    val creator: Person,
    val postCreator: Person,
    val creatorBannedFromCommunity: Boolean = false,
    val myVote: Int? = null,
    val counts: PostAggregates,
    val resolver: Person? = null,
) : java.io.Serializable

/**
 * Mirrors PostReportView for comments: creator and commentCreator are both required, and resolver
 * may be null.
 */
@Serializable
data class CommentReportView(
    val commentReport: CommentReport,
    val comment: Comment,
    val post: Post,
    val community: Community,
    val creator: Person,
    val commentCreator: Person,
    val counts: CommentAggregates,
    val creatorBannedFromCommunity: Boolean = false,
    val myVote: Int? = null,
    val resolver: Person? = null,
) : java.io.Serializable

/**
 * Unlike the other report views, it has no community, counts or vote; privateMessageCreator and
 * creator are separate required people.
 */
@Serializable
data class PrivateMessageReportView(
    val privateMessageReport: PrivateMessageReport,
    val privateMessage: PrivateMessage,
    val privateMessageCreator: Person,
    val creator: Person,
    val resolver: Person? = null,
) : java.io.Serializable

/**
 * admin is the only optional part; creatorLocalUser carries the LocalUser beside the Person.
 */
@Serializable
data class RegistrationApplicationView(
    val registrationApplication: RegistrationApplication,
    val creatorLocalUser: LocalUser,
    val creator: Person,
    val admin: Person? = null,
) : java.io.Serializable

/**
 * score is a plain Int with no range check here.
 */
@Serializable
data class VoteView(
    val creator: Person,
    val creatorBannedFromCommunity: Boolean = false,
    val score: Int,
) : java.io.Serializable

/**
 * person is required, even though LocalImage.localUserId may be null.
 */
@Serializable
data class LocalImageView(
    val localImage: LocalImage,
    val person: Person,
) : java.io.Serializable
