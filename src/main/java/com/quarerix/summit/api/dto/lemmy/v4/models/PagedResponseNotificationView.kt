package com.quarerix.summit.api.dto.lemmy.v4.models

import unnamed.gj5

/**
 * One page of notification views, with nullable previous and next page strings.
 */
data class PagedResponseNotificationView (

    @gj5("items")
    val items: List<NotificationView>,

    @gj5("prev_page")
    val prevPage: String?,

    @gj5("next_page")
    val nextPage: String?

)
