package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * A multi-community with its owner.
 */
data class MultiCommunityView (

    @SerializedName("multi")
    val multi: MultiCommunity,

    @SerializedName("owner")
    val owner: Person,

    @SerializedName("follow_state")
    val followState: CommunityFollowerState? = null
)
