package com.quarerix.summit.api.dto.lemmy.v4.models

import unnamed.gj5

/**
 * One page of local user views, with nullable previous and next page strings.
 */
data class PagedResponseLocalUserView (

    @gj5("items")
    private val items: List<LocalUserView>,

    @gj5("prev_page")
    private val prevPage: String?,

    @gj5("next_page")
    private val nextPage: String?

)
