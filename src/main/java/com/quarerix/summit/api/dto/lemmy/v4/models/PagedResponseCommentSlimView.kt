package com.quarerix.summit.api.dto.lemmy.v4.models

import unnamed.gj5

/**
 * One page of comment slim views, with nullable previous and next page strings.
 */
data class PagedResponseCommentSlimView (

    @gj5("items")
    private val items: List<CommentSlimView>,

    @gj5("prev_page")
    private val prevPage: kotlin.String?,

    @gj5("next_page")
    private val nextPage: kotlin.String?

)
