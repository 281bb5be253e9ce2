package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * What the user did to a comment.
 */
data class CommentActions (

    @SerializedName("voted_at")
    val votedAt: kotlin.String? = null,

    @SerializedName("vote_is_upvote")
    val voteIsUpvote: kotlin.Boolean? = null,

    @SerializedName("saved_at")
    val savedAt: kotlin.String? = null
)
