package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * A comment with its post, community and the user's own state.
 */
data class CommentView (

    @SerializedName("comment")
    val comment: Comment,

    @SerializedName("creator")
    val creator: Person,

    @SerializedName("post")
    val post: Post,

    @SerializedName("community")
    val community: Community,

    @SerializedName("comment_actions")
    val commentActions: CommentActions? = null,

    @SerializedName("person_actions")
    val personActions: PersonActions? = null,

    @SerializedName("community_actions")
    val communityActions: CommunityActions? = null,

    @SerializedName("creator_is_admin")
    val creatorIsAdmin: kotlin.Boolean,

    @SerializedName("creator_is_moderator")
    val creatorIsModerator: kotlin.Boolean,

    @SerializedName("creator_banned")
    val creatorBanned: kotlin.Boolean,

    @SerializedName("creator_banned_from_community")
    val creatorBannedFromCommunity: kotlin.Boolean,

    @SerializedName("can_mod")
    val canMod: kotlin.Boolean
)
