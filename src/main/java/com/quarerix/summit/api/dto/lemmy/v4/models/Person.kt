package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * A person of the v4 API.
 */
data class Person (

    @SerializedName("id")
    val id: kotlin.Long,

    @SerializedName("name")
    val name: kotlin.String,

    @SerializedName("display_name")
    val displayName: kotlin.String? = null,

    @SerializedName("avatar")
    val avatar: kotlin.String? = null,

    @SerializedName("published_at")
    val publishedAt: kotlin.String,

    @SerializedName("updated_at")
    val updatedAt: kotlin.String? = null,

    @SerializedName("ap_id")
    val apId: kotlin.String,

    @SerializedName("bio")
    val bio: kotlin.String? = null,

    @SerializedName("local")
    val local: kotlin.Boolean,

    @SerializedName("banner")
    val banner: kotlin.String? = null,

    @SerializedName("deleted")
    val deleted: kotlin.Boolean,

    @SerializedName("bot_account")
    val botAccount: kotlin.Boolean,

    @SerializedName("instance_id")
    val instanceId: kotlin.Int,

    @SerializedName("post_count")
    val postCount: kotlin.Int,

    @SerializedName("comment_count")
    val commentCount: kotlin.Int
)
