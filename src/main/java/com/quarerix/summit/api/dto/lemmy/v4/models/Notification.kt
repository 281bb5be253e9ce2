package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * An inbox notification.
 */
data class Notification (

    @SerializedName("id")
    val id: kotlin.Int,

    @SerializedName("recipient_id")
    val recipientId: kotlin.Long,

    @SerializedName("kind")
    val kind: NotificationType,

    @SerializedName("read")
    val read: kotlin.Boolean,

    @SerializedName("published_at")
    val publishedAt: kotlin.String,

    @SerializedName("comment_id")
    val commentId: kotlin.Int? = null,

    @SerializedName("post_id")
    val postId: kotlin.Int? = null,

    @SerializedName("private_message_id")
    val privateMessageId: kotlin.Int? = null,

    @SerializedName("modlog_id")
    val modlogId: kotlin.Int? = null
)
