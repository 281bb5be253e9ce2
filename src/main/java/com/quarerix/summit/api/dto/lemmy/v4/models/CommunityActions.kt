package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * The user's standing in a community.
 */
data class CommunityActions (

    @SerializedName("followed_at")
    val followedAt: kotlin.String? = null,

    @SerializedName("follow_state")
    val followState: CommunityFollowerState? = null,

    @SerializedName("blocked_at")
    val blockedAt: kotlin.String? = null,

    @SerializedName("received_ban_at")
    val receivedBanAt: kotlin.String? = null,

    @SerializedName("ban_expires_at")
    val banExpiresAt: kotlin.String? = null
)
