package com.quarerix.summit.api.dto.lemmy.v4.models

import unnamed.gj5

/**
 * One page of community views, with nullable previous and next page strings.
 */
data class PagedResponseCommunityView (

    @gj5("items")
    val items: List<CommunityView>,

    @gj5("prev_page")
    val prevPage: kotlin.String?,

    @gj5("next_page")
    val nextPage: kotlin.String?

)
