package com.quarerix.summit.api.dto.lemmy.v4.models

import unnamed.gj5

/**
 * Pairs a notification with its payload. Neither field is nullable.
 */
data class NotificationView (

    @gj5("data")
    val data: NotificationData,

    @gj5("notification")
    val notification: Notification

)
