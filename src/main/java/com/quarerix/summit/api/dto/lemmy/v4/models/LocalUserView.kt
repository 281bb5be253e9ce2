package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * A user of this instance with their person.
 */
data class LocalUserView (

    @SerializedName("local_user")
    val localUser: LocalUser,

    @SerializedName("person")
    val person: Person,

    @SerializedName("banned")
    val banned: kotlin.Boolean,

    @SerializedName("ban_expires_at")
    val banExpiresAt: kotlin.String? = null
)
