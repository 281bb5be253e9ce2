package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * One page of comment slim views, with nullable previous and next page strings.
 */
data class PagedResponseCommentSlimView (

    @SerializedName("items")
    private val items: List<CommentSlimView>,

    @SerializedName("prev_page")
    private val prevPage: kotlin.String?,

    @SerializedName("next_page")
    private val nextPage: kotlin.String?

)
