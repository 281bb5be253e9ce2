package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * A comment after a change.
 */
data class CommentResponse (

    @SerializedName("comment_view")
    val commentView: CommentView
)
