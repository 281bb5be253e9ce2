/*
 * Gson-mapped page of LocalUserView items, plus nullable prev_page and next_page string markers.
 */
package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

data class PagedResponseLocalUserView (

    @SerializedName("items")
    val items: List<LocalUserView>,

    @SerializedName("prev_page")
    val prevPage: String?,

    @SerializedName("next_page")
    val nextPage: String?

)
