package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * A report of a comment.
 */
data class CommentReport (

    @SerializedName("id")
    val id: kotlin.Int,

    @SerializedName("creator_id")
    val creatorId: kotlin.Long,

    @SerializedName("comment_id")
    val commentId: kotlin.Int,

    @SerializedName("original_comment_text")
    val originalCommentText: kotlin.String,

    @SerializedName("reason")
    val reason: kotlin.String,

    @SerializedName("resolved")
    val resolved: kotlin.Boolean,

    @SerializedName("resolver_id")
    val resolverId: kotlin.Long? = null,

    @SerializedName("published_at")
    val publishedAt: kotlin.String,

    @SerializedName("updated_at")
    val updatedAt: kotlin.String? = null
)
