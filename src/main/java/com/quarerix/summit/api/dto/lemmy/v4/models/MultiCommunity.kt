package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * A named group of communities.
 */
data class MultiCommunity (

    @SerializedName("id")
    val id: kotlin.Int,

    @SerializedName("creator_id")
    val creatorId: kotlin.Long,

    @SerializedName("instance_id")
    val instanceId: kotlin.Int,

    @SerializedName("name")
    val name: kotlin.String,

    @SerializedName("title")
    val title: kotlin.String? = null,

    @SerializedName("description")
    val description: kotlin.String? = null,

    @SerializedName("local")
    val local: kotlin.Boolean,

    @SerializedName("deleted")
    val deleted: kotlin.Boolean,

    @SerializedName("ap_id")
    val apId: kotlin.String,

    @SerializedName("published_at")
    val publishedAt: kotlin.String
)
