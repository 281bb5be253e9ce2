package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * A community of the v4 API, with its counts.
 */
data class Community (

    @SerializedName("id")
    val id: kotlin.Int,

    @SerializedName("name")
    val name: kotlin.String,

    @SerializedName("title")
    val title: kotlin.String? = null,

    @SerializedName("sidebar")
    val sidebar: kotlin.String? = null,

    @SerializedName("description")
    val description: kotlin.String? = null,

    @SerializedName("removed")
    val removed: kotlin.Boolean,

    @SerializedName("published_at")
    val publishedAt: kotlin.String,

    @SerializedName("updated_at")
    val updatedAt: kotlin.String? = null,

    @SerializedName("deleted")
    val deleted: kotlin.Boolean,

    @SerializedName("nsfw")
    val nsfw: kotlin.Boolean,

    @SerializedName("ap_id")
    val apId: kotlin.String,

    @SerializedName("local")
    val local: kotlin.Boolean,

    @SerializedName("icon")
    val icon: kotlin.String? = null,

    @SerializedName("banner")
    val banner: kotlin.String? = null,

    @SerializedName("posting_restricted_to_mods")
    val postingRestrictedToMods: kotlin.Boolean,

    @SerializedName("instance_id")
    val instanceId: kotlin.Int,

    @SerializedName("subscribers")
    val subscribers: kotlin.Int,

    @SerializedName("posts")
    val posts: kotlin.Int,

    @SerializedName("comments")
    val comments: kotlin.Int
)
