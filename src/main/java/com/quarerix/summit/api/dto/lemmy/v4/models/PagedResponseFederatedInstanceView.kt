/*
 * Gson-mapped page of FederatedInstanceView items; the two page markers are plain nullable
 * strings, not numbers.
 */
package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

data class PagedResponseFederatedInstanceView (

    @SerializedName("items")
    val items: List<FederatedInstanceView>,

    @SerializedName("prev_page")
    val prevPage: String?,

    @SerializedName("next_page")
    val nextPage: String?

)
