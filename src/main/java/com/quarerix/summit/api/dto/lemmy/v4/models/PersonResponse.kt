package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * A person after a change (a block or a ban).
 */
data class PersonResponse (

    @SerializedName("person_view")
    val personView: PersonView
)
