package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * A post after a change.
 */
data class PostResponse (

    @SerializedName("post_view")
    val postView: PostView
)
