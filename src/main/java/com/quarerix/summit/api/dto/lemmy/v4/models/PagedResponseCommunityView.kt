/*
 * Gson-mapped page of CommunityView items, carrying nullable prev_page and next_page strings
 * alongside the list.
 */
package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

data class PagedResponseCommunityView (

    @SerializedName("items")
    val items: List<CommunityView>,

    @SerializedName("prev_page")
    val prevPage: kotlin.String?,

    @SerializedName("next_page")
    val nextPage: kotlin.String?

)
