package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * An uploaded image with its uploader.
 */
data class LocalImageView (

    @SerializedName("local_image")
    val localImage: LocalImage,

    @SerializedName("person")
    val person: Person
)
