/*
 * Gson-mapped page of NotificationView items; the prev_page and next_page strings are nullable.
 */
package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

data class PagedResponseNotificationView (

    @SerializedName("items")
    val items: List<NotificationView>,

    @SerializedName("prev_page")
    val prevPage: String?,

    @SerializedName("next_page")
    val nextPage: String?

)
