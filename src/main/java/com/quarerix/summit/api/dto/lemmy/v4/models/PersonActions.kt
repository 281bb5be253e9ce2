package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * What the user did to a person.
 */
data class PersonActions (

    @SerializedName("blocked_at")
    val blockedAt: kotlin.String? = null,

    @SerializedName("followed_at")
    val followedAt: kotlin.String? = null,

    @SerializedName("note")
    val note: kotlin.String? = null
)
