package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * A moderator of a community.
 */
data class CommunityModeratorView (

    @SerializedName("community")
    val community: Community,

    @SerializedName("moderator")
    val moderator: Person
)
