package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * A post with its creator, community and the asking user's actions.
 */
data class PostView (

    @SerializedName("post")
    val post: Post,

    @SerializedName("creator")
    val creator: Person,

    @SerializedName("community")
    val community: Community,

    @SerializedName("community_actions")
    val communityActions: CommunityActions? = null,

    @SerializedName("person_actions")
    val personActions: PersonActions? = null,

    @SerializedName("post_actions")
    val postActions: PostActions? = null,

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
