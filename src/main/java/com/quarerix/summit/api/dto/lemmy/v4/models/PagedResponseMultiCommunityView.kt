package com.quarerix.summit.api.dto.lemmy.v4.models

import unnamed.gj5

/**
 * One page of multi-community views, with nullable prev and next page strings.
 */
data class PagedResponseMultiCommunityView (

    @gj5("items")
    private val items: List<MultiCommunityView>,

    @gj5("prev_page")
    private val prevPage: String?,

    @gj5("next_page")
    private val nextPage: String?

)
