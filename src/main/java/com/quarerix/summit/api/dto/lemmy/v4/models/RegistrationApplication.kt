package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * A sign-up waiting for an admin.
 */
data class RegistrationApplication (

    @SerializedName("id")
    val id: kotlin.Int,

    @SerializedName("local_user_id")
    val localUserId: kotlin.Int,

    @SerializedName("answer")
    val answer: kotlin.String,

    @SerializedName("admin_id")
    val adminId: kotlin.Long? = null,

    @SerializedName("deny_reason")
    val denyReason: kotlin.String? = null,

    @SerializedName("published_at")
    val publishedAt: kotlin.String
)
