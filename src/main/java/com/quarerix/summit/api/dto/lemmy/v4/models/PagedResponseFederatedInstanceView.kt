package com.quarerix.summit.api.dto.lemmy.v4.models

import unnamed.gj5

/**
 * One page of federated instance views, with nullable prev and next page strings.
 */
data class PagedResponseFederatedInstanceView (

    @gj5("items")
    val items: List<FederatedInstanceView>,

    @gj5("prev_page")
    private val prevPage: String?,

    @gj5("next_page")
    private val nextPage: String?

)
