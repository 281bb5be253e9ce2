package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * A user of this instance.
 */
data class LocalUser (

    @SerializedName("id")
    val id: kotlin.Int,

    @SerializedName("person_id")
    val personId: kotlin.Long,

    @SerializedName("email")
    val email: kotlin.String? = null,

    @SerializedName("show_nsfw")
    val showNsfw: kotlin.Boolean,

    @SerializedName("admin")
    val admin: kotlin.Boolean,

    @SerializedName("accepted_application")
    val acceptedApplication: kotlin.Boolean
)
