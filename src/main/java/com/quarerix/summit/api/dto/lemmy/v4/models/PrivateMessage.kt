package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * A private message.
 */
data class PrivateMessage (

    @SerializedName("id")
    val id: kotlin.Int,

    @SerializedName("creator_id")
    val creatorId: kotlin.Long,

    @SerializedName("recipient_id")
    val recipientId: kotlin.Long,

    @SerializedName("content")
    val content: kotlin.String,

    @SerializedName("deleted")
    val deleted: kotlin.Boolean,

    @SerializedName("read")
    val read: kotlin.Boolean,

    @SerializedName("published_at")
    val publishedAt: kotlin.String,

    @SerializedName("updated_at")
    val updatedAt: kotlin.String? = null,

    @SerializedName("ap_id")
    val apId: kotlin.String,

    @SerializedName("local")
    val local: kotlin.Boolean
)
