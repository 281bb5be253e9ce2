/*
 * Pairs a notification record with its data payload; both JSON keys are required.
 */
package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

data class NotificationView (

    @SerializedName("data")
    val data: NotificationData,

    @SerializedName("notification")
    val notification: Notification

)
