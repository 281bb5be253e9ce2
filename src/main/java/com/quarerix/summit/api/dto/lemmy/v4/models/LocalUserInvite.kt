package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * An invitation to sign up.
 */
data class LocalUserInvite (

    @SerializedName("id")
    val id: kotlin.Int,

    @SerializedName("token")
    val token: kotlin.String,

    @SerializedName("published_at")
    val publishedAt: kotlin.String,

    @SerializedName("expires_at")
    val expiresAt: kotlin.String? = null,

    @SerializedName("max_uses")
    val maxUses: kotlin.Int? = null,

    @SerializedName("uses_count")
    val usesCount: kotlin.Int
)
