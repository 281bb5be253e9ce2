package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * A comment without its post and community.
 */
data class CommentSlimView (

    @SerializedName("comment")
    val comment: Comment,

    @SerializedName("creator")
    val creator: Person,

    @SerializedName("comment_actions")
    val commentActions: CommentActions? = null,

    @SerializedName("person_actions")
    val personActions: PersonActions? = null,

    @SerializedName("creator_is_admin")
    val creatorIsAdmin: kotlin.Boolean,

    @SerializedName("creator_is_moderator")
    val creatorIsModerator: kotlin.Boolean,

    @SerializedName("creator_banned")
    val creatorBanned: kotlin.Boolean,

    @SerializedName("can_mod")
    val canMod: kotlin.Boolean
)
