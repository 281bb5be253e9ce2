package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * A comment of the v4 API, with its counts; path holds the ids from the root, dot-separated.
 */
data class Comment (

    @SerializedName("id")
    val id: kotlin.Int,

    @SerializedName("creator_id")
    val creatorId: kotlin.Long,

    @SerializedName("post_id")
    val postId: kotlin.Int,

    @SerializedName("content")
    val content: kotlin.String,

    @SerializedName("removed")
    val removed: kotlin.Boolean,

    @SerializedName("published_at")
    val publishedAt: kotlin.String,

    @SerializedName("updated_at")
    val updatedAt: kotlin.String? = null,

    @SerializedName("deleted")
    val deleted: kotlin.Boolean,

    @SerializedName("ap_id")
    val apId: kotlin.String,

    @SerializedName("local")
    val local: kotlin.Boolean,

    @SerializedName("path")
    val path: kotlin.String,

    @SerializedName("distinguished")
    val distinguished: kotlin.Boolean,

    @SerializedName("language_id")
    val languageId: kotlin.Int,

    @SerializedName("score")
    val score: kotlin.Int,

    @SerializedName("upvotes")
    val upvotes: kotlin.Int,

    @SerializedName("downvotes")
    val downvotes: kotlin.Int,

    @SerializedName("child_count")
    val childCount: kotlin.Int
)
