package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * One page of local user views, with nullable previous and next page strings.
 */
data class PagedResponseLocalUserView (

    @SerializedName("items")
    private val items: List<LocalUserView>,

    @SerializedName("prev_page")
    private val prevPage: String?,

    @SerializedName("next_page")
    private val nextPage: String?

)
