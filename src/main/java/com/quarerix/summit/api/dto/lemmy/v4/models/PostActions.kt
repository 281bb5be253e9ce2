package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * What the user did to a post.
 */
data class PostActions (

    @SerializedName("read_at")
    val readAt: kotlin.String? = null,

    @SerializedName("read_comments_amount")
    val readCommentsAmount: kotlin.Int? = null,

    @SerializedName("voted_at")
    val votedAt: kotlin.String? = null,

    @SerializedName("vote_is_upvote")
    val voteIsUpvote: kotlin.Boolean? = null,

    @SerializedName("saved_at")
    val savedAt: kotlin.String? = null,

    @SerializedName("hidden_at")
    val hiddenAt: kotlin.String? = null
)
