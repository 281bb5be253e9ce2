package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * A tag a community offers for its posts.
 */
data class CommunityTag (

    @SerializedName("id")
    val id: kotlin.Int,

    @SerializedName("ap_id")
    val apId: kotlin.String,

    @SerializedName("name")
    val name: kotlin.String,

    @SerializedName("display_name")
    val displayName: kotlin.String? = null,

    @SerializedName("community_id")
    val communityId: kotlin.Int,

    @SerializedName("deleted")
    val deleted: kotlin.Boolean,

    @SerializedName("published_at")
    val publishedAt: kotlin.String
)
