package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * Size and type of a post's image.
 */
data class ImageDetails (

    @SerializedName("link")
    val link: kotlin.String,

    @SerializedName("width")
    val width: kotlin.Int,

    @SerializedName("height")
    val height: kotlin.Int,

    @SerializedName("content_type")
    val contentType: kotlin.String,

    @SerializedName("blurhash")
    val blurhash: kotlin.String? = null
)
