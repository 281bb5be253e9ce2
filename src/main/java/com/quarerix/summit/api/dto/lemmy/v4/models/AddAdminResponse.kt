package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * The admins after one was added or removed.
 */
data class AddAdminResponse (

    @SerializedName("admins")
    val admins: kotlin.collections.List<PersonView>
)
