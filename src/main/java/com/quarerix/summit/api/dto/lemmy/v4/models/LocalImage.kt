package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * An image uploaded by a user of the instance.
 */
data class LocalImage (

    @SerializedName("pictrs_alias")
    val pictrsAlias: kotlin.String,

    @SerializedName("person_id")
    val personId: kotlin.Long,

    @SerializedName("published_at")
    val publishedAt: kotlin.String
)
