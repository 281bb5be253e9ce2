package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * Whether a call that returns nothing else went through.
 */
data class SuccessResponse (

    @SerializedName("success")
    val success: kotlin.Boolean
)
