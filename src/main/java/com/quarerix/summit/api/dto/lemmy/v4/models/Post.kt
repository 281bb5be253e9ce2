package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * A post of the v4 API, with its counts.
 */
data class Post (

    @SerializedName("id")
    val id: kotlin.Int,

    @SerializedName("name")
    val name: kotlin.String,

    @SerializedName("url")
    val url: kotlin.String? = null,

    @SerializedName("body")
    val body: kotlin.String? = null,

    @SerializedName("creator_id")
    val creatorId: kotlin.Long,

    @SerializedName("community_id")
    val communityId: kotlin.Int,

    @SerializedName("removed")
    val removed: kotlin.Boolean,

    @SerializedName("locked")
    val locked: kotlin.Boolean,

    @SerializedName("published_at")
    val publishedAt: kotlin.String,

    @SerializedName("updated_at")
    val updatedAt: kotlin.String? = null,

    @SerializedName("deleted")
    val deleted: kotlin.Boolean,

    @SerializedName("nsfw")
    val nsfw: kotlin.Boolean,

    @SerializedName("thumbnail_url")
    val thumbnailUrl: kotlin.String? = null,

    @SerializedName("ap_id")
    val apId: kotlin.String,

    @SerializedName("local")
    val local: kotlin.Boolean,

    @SerializedName("language_id")
    val languageId: kotlin.Int,

    @SerializedName("featured_community")
    val featuredCommunity: kotlin.Boolean,

    @SerializedName("featured_local")
    val featuredLocal: kotlin.Boolean,

    @SerializedName("comments")
    val comments: kotlin.Int,

    @SerializedName("score")
    val score: kotlin.Int,

    @SerializedName("upvotes")
    val upvotes: kotlin.Int,

    @SerializedName("downvotes")
    val downvotes: kotlin.Int,

    @SerializedName("newest_comment_time_at")
    val newestCommentTimeAt: kotlin.String? = null
)
