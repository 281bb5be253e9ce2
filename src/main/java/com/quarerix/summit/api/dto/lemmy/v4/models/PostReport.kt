package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * A report of a post.
 */
data class PostReport (

    @SerializedName("id")
    val id: kotlin.Int,

    @SerializedName("creator_id")
    val creatorId: kotlin.Long,

    @SerializedName("post_id")
    val postId: kotlin.Int,

    @SerializedName("original_post_name")
    val originalPostName: kotlin.String,

    @SerializedName("original_post_url")
    val originalPostUrl: kotlin.String? = null,

    @SerializedName("original_post_body")
    val originalPostBody: kotlin.String? = null,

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
