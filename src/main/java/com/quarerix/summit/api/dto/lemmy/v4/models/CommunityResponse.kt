package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * A community after a change, with the languages it allows.
 */
data class CommunityResponse (

    @SerializedName("community_view")
    val communityView: CommunityView,

    @SerializedName("discussion_languages")
    val discussionLanguages: kotlin.collections.List<kotlin.Int>? = null
)
