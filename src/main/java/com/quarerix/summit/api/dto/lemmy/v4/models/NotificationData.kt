package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * What a notification is about; type_ tells which of the fields is set.
 */
data class NotificationData (

    @SerializedName("type_")
    val type: kotlin.String,

    @SerializedName("comment")
    val comment: Comment? = null,

    @SerializedName("post")
    val post: Post? = null,

    @SerializedName("community")
    val community: Community? = null,

    @SerializedName("creator")
    val creator: Person? = null,

    @SerializedName("private_message")
    val privateMessage: PrivateMessage? = null,

    @SerializedName("modlog")
    val modlog: Modlog? = null
)
