package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * The moderators after one was added or removed.
 */
data class AddModToCommunityResponse (

    @SerializedName("moderators")
    val moderators: kotlin.collections.List<CommunityModeratorView>
)
