package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * A person with whether they are an admin.
 */
data class PersonView (

    @SerializedName("person")
    val person: Person,

    @SerializedName("is_admin")
    val isAdmin: kotlin.Boolean,

    @SerializedName("person_actions")
    val personActions: PersonActions? = null,

    @SerializedName("banned")
    val banned: kotlin.Boolean,

    @SerializedName("ban_expires_at")
    val banExpiresAt: kotlin.String? = null
)
