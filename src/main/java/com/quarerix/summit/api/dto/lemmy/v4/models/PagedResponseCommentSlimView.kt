/*
 * Gson-mapped page of CommentSlimView items, with nullable prev_page and next_page strings that
 * mark the neighbouring pages.
 */
package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

data class PagedResponseCommentSlimView (

    @SerializedName("items")
    val items: List<CommentSlimView>,

    @SerializedName("prev_page")
    val prevPage: kotlin.String?,

    @SerializedName("next_page")
    val nextPage: kotlin.String?

)
