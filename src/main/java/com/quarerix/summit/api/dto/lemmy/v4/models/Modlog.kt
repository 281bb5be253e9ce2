package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * One moderation action; kind names it (e.g. "mod_remove_post").
 */
data class Modlog (

    @SerializedName("id")
    val id: kotlin.Int,

    @SerializedName("kind")
    val kind: kotlin.String,

    @SerializedName("is_revert")
    val isRevert: kotlin.Boolean,

    @SerializedName("mod_id")
    val modId: kotlin.Long? = null,

    @SerializedName("target_person_id")
    val targetPersonId: kotlin.Long? = null,

    @SerializedName("target_community_id")
    val targetCommunityId: kotlin.Int? = null,

    @SerializedName("target_post_id")
    val targetPostId: kotlin.Int? = null,

    @SerializedName("target_comment_id")
    val targetCommentId: kotlin.Int? = null,

    @SerializedName("target_instance_id")
    val targetInstanceId: kotlin.Int? = null,

    @SerializedName("reason")
    val reason: kotlin.String? = null,

    @SerializedName("expires_at")
    val expiresAt: kotlin.String? = null,

    @SerializedName("published_at")
    val publishedAt: kotlin.String
)
