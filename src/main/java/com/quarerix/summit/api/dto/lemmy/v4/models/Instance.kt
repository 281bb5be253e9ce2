package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * A server of the federation.
 */
data class Instance (

    @SerializedName("id")
    val id: kotlin.Int,

    @SerializedName("domain")
    val domain: kotlin.String,

    @SerializedName("published_at")
    val publishedAt: kotlin.String,

    @SerializedName("software")
    val software: kotlin.String? = null,

    @SerializedName("version")
    val version: kotlin.String? = null
)
