/*
 * Gson-mapped page of LocalUserInvite items; prev_page and next_page are nullable strings.
 */
package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

data class PagedResponseLocalUserInvite (

    @SerializedName("items")
    val items: List<LocalUserInvite>,

    @SerializedName("prev_page")
    val prevPage: String?,

    @SerializedName("next_page")
    val nextPage: String?

)
