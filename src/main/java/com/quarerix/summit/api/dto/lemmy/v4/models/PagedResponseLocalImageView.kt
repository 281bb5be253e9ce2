package com.quarerix.summit.api.dto.lemmy.v4.models

import unnamed.gj5

/**
 * One page of local image views, with nullable previous and next page strings.
 */
data class PagedResponseLocalImageView (

    @gj5("items")
    val items: List<LocalImageView>,

    @gj5("prev_page")
    val prevPage: kotlin.String?,

    @gj5("next_page")
    val nextPage: kotlin.String?

)
