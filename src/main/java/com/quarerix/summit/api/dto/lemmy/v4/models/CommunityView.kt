package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * A community with the user's standing in it.
 */
data class CommunityView (

    @SerializedName("community")
    val community: Community,

    @SerializedName("community_actions")
    val communityActions: CommunityActions? = null,

    @SerializedName("can_mod")
    val canMod: kotlin.Boolean
)
