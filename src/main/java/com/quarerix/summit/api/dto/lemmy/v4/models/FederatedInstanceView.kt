package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * A federated instance and whether it is blocked or allowed.
 */
data class FederatedInstanceView (

    @SerializedName("instance")
    val instance: Instance,

    @SerializedName("blocked")
    val blocked: kotlin.Boolean? = null,

    @SerializedName("allowed")
    val allowed: kotlin.Boolean? = null
)
