/*
 * The moderation log of the server's v3 JSON API: one record type and one joined view per kind
 * of action. The moderator is null when the instance hides moderator names.
 */
package com.quarerix.summit.api.dto.lemmy

import kotlinx.serialization.Serializable

/**
 * Records in this file hold only ids and flags, and each matching ...View nests the record beside
 * the full Person, Post, Comment or Community objects. Under kotlinx.serialization a missing
 * reason decodes to its null default, while a missing id, modPersonId, postId, removed or when_
 * fails decoding because none of them has a default. The trailing underscore in when_ is needed
 * because when is a reserved Kotlin keyword; the time stays a raw string and is not parsed in
 * these types.
 */
@Serializable
data class ModRemovePost(
    val id: Int,
    val modPersonId: PersonId,
    val postId: PostId,
    val reason: String? = null,
    val removed: Boolean,
    val when_: String,
) : java.io.Serializable

/**
 * moderator is the only optional part of this view; post and community have no default and must be
 * present in the body.
 */
@Serializable
data class ModRemovePostView(
    val modRemovePost: ModRemovePost,
    val moderator: Person? = null,
    val post: Post,
    val community: Community,
) : java.io.Serializable

/**
 * Unlike the removal records, this one has no reason field; the locked Boolean is the only state
 * it holds.
 */
@Serializable
data class ModLockPost(
    val id: Int,
    val modPersonId: PersonId,
    val postId: PostId,
    val locked: Boolean,
    val when_: String,
) : java.io.Serializable

@Serializable
data class ModLockPostView(
    val modLockPost: ModLockPost,
    val moderator: Person? = null,
    val post: Post,
    val community: Community,
) : java.io.Serializable

/**
 * featured and isFeaturedCommunity are two independent Booleans. Post keeps its own
 * featuredCommunity and featuredLocal flags, and PostFeatureType has the matching Local and
 * Community constants.
 */
@Serializable
data class ModFeaturePost(
    val id: Int,
    val modPersonId: PersonId,
    val postId: PostId,
    val featured: Boolean,
    val when_: String,
    val isFeaturedCommunity: Boolean,
) : java.io.Serializable

@Serializable
data class ModFeaturePostView(
    val modFeaturePost: ModFeaturePost,
    val moderator: Person? = null,
    val post: Post,
    val community: Community,
) : java.io.Serializable

@Serializable
data class ModRemoveComment(
    val id: Int,
    val modPersonId: PersonId,
    val commentId: CommentId,
    val reason: String? = null,
    val removed: Boolean,
    val when_: String,
) : java.io.Serializable

/**
 * commenter is a second Person beside moderator and, unlike moderator, has no default; this view
 * also requires comment, post and community.
 */
@Serializable
data class ModRemoveCommentView(
    val modRemoveComment: ModRemoveComment,
    val moderator: Person? = null,
    val comment: Comment,
    val commenter: Person,
    val post: Post,
    val community: Community,
) : java.io.Serializable

@Serializable
data class ModRemoveCommunity(
    val id: Int,
    val modPersonId: PersonId,
    val communityId: CommunityId,
    val reason: String? = null,
    val removed: Boolean,
    val when_: String,
) : java.io.Serializable

@Serializable
data class ModRemoveCommunityView(
    val modRemoveCommunity: ModRemoveCommunity,
    val moderator: Person? = null,
    val community: Community,
) : java.io.Serializable

/**
 * expires is nullable and defaults to null, and like when_ it stays an unparsed string. The view
 * joins the person behind otherPersonId as bannedPerson.
 */
@Serializable
data class ModBanFromCommunity(
    val id: Int,
    val modPersonId: PersonId,
    val otherPersonId: PersonId,
    val communityId: CommunityId,
    val reason: String? = null,
    val banned: Boolean,
    val expires: String? = null,
    val when_: String,
) : java.io.Serializable

@Serializable
data class ModBanFromCommunityView(
    val modBanFromCommunity: ModBanFromCommunity,
    val moderator: Person? = null,
    val community: Community,
    val bannedPerson: Person,
) : java.io.Serializable

/**
 * Has the same fields as ModBanFromCommunity minus communityId, so ModBanView carries no
 * Community.
 */
@Serializable
data class ModBan(
    val id: Int,
    val modPersonId: PersonId,
    val otherPersonId: PersonId,
    val reason: String? = null,
    val banned: Boolean,
    val expires: String? = null,
    val when_: String,
) : java.io.Serializable

@Serializable
data class ModBanView(
    val modBan: ModBan,
    val moderator: Person? = null,
    val bannedPerson: Person,
) : java.io.Serializable

/**
 * removed is the only state flag on this record; it has no added field and no reason.
 */
@Serializable
data class ModAddCommunity(
    val id: Int,
    val modPersonId: PersonId,
    val otherPersonId: PersonId,
    val communityId: CommunityId,
    val removed: Boolean,
    val when_: String,
) : java.io.Serializable

@Serializable
data class ModAddCommunityView(
    val modAddCommunity: ModAddCommunity,
    val moderator: Person? = null,
    val community: Community,
    val moddedPerson: Person,
) : java.io.Serializable

/**
 * The one Mod-prefixed record with neither a state flag nor a reason: it holds just two people, a
 * community and the time.
 */
@Serializable
data class ModTransferCommunity(
    val id: Int,
    val modPersonId: PersonId,
    val otherPersonId: PersonId,
    val communityId: CommunityId,
    val when_: String,
) : java.io.Serializable

@Serializable
data class ModTransferCommunityView(
    val modTransferCommunity: ModTransferCommunity,
    val moderator: Person? = null,
    val community: Community,
    val moddedPerson: Person,
) : java.io.Serializable

@Serializable
data class ModAdd(
    val id: Int,
    val modPersonId: PersonId,
    val otherPersonId: PersonId,
    val removed: Boolean,
    val when_: String,
) : java.io.Serializable

@Serializable
data class ModAddView(
    val modAdd: ModAdd,
    val moderator: Person? = null,
    val moddedPerson: Person,
) : java.io.Serializable

@Serializable
data class ModHideCommunity(
    val id: Int,
    val communityId: CommunityId,
    val modPersonId: PersonId,
    val when_: String,
    val reason: String? = null,
    val hidden: Boolean,
) : java.io.Serializable

/**
 * The acting person sits under admin here, not under moderator as in every other Mod view, so code
 * that reads the actor across all kinds has to handle this view separately.
 */
@Serializable
data class ModHideCommunityView(
    val modHideCommunity: ModHideCommunity,
    val admin: Person? = null,
    val community: Community,
) : java.io.Serializable

/**
 * Purge records hold the admin, a reason and the time, plus at most one parent id. None holds the
 * id of the purged object itself, and this one holds no id besides its own and the admin's.
 */
@Serializable
data class AdminPurgePerson(
    val id: Int,
    val adminPersonId: PersonId,
    val reason: String? = null,
    val when_: String,
) : java.io.Serializable

@Serializable
data class AdminPurgePersonView(
    val adminPurgePerson: AdminPurgePerson,
    val admin: Person? = null,
) : java.io.Serializable

@Serializable
data class AdminPurgeCommunity(
    val id: Int,
    val adminPersonId: PersonId,
    val reason: String? = null,
    val when_: String,
) : java.io.Serializable

@Serializable
data class AdminPurgeCommunityView(
    val adminPurgeCommunity: AdminPurgeCommunity,
    val admin: Person? = null,
) : java.io.Serializable

@Serializable
data class AdminPurgePost(
    val id: Int,
    val adminPersonId: PersonId,
    val communityId: CommunityId,
    val reason: String? = null,
    val when_: String,
) : java.io.Serializable

/**
 * community is joined from AdminPurgePost.communityId and is the view's only required join.
 */
@Serializable
data class AdminPurgePostView(
    val adminPurgePost: AdminPurgePost,
    val admin: Person? = null,
    val community: Community,
) : java.io.Serializable

@Serializable
data class AdminPurgeComment(
    val id: Int,
    val adminPersonId: PersonId,
    val postId: PostId,
    val reason: String? = null,
    val when_: String,
) : java.io.Serializable

/**
 * post is joined from AdminPurgeComment.postId and is required, while admin may be null.
 */
@Serializable
data class AdminPurgeCommentView(
    val adminPurgeComment: AdminPurgeComment,
    val admin: Person? = null,
    val post: Post,
) : java.io.Serializable

data class GetModlogResponse(
    val removedPosts: List<ModRemovePostView> = emptyList(),
    val lockedPosts: List<ModLockPostView> = emptyList(),
    val featuredPosts: List<ModFeaturePostView> = emptyList(),
    val removedComments: List<ModRemoveCommentView> = emptyList(),
    val removedCommunities: List<ModRemoveCommunityView> = emptyList(),
    val bannedFromCommunity: List<ModBanFromCommunityView> = emptyList(),
    val banned: List<ModBanView> = emptyList(),
    val addedToCommunity: List<ModAddCommunityView> = emptyList(),
    val transferredToCommunity: List<ModTransferCommunityView> = emptyList(),
    val added: List<ModAddView> = emptyList(),
    val adminPurgedPersons: List<AdminPurgePersonView> = emptyList(),
    val adminPurgedCommunities: List<AdminPurgeCommunityView> = emptyList(),
    val adminPurgedPosts: List<AdminPurgePostView> = emptyList(),
    val adminPurgedComments: List<AdminPurgeCommentView> = emptyList(),
    val hiddenCommunities: List<ModHideCommunityView> = emptyList(),
)
