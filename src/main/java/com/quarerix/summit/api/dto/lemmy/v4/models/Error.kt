package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * An error answer: the server's error key and message.
 */
data class Error (

    @SerializedName("error")
    val error: kotlin.String,

    @SerializedName("message")
    val message: kotlin.String? = null
)
