package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * A comment report with what it concerns.
 */
data class CommentReportView (

    @SerializedName("comment_report")
    val commentReport: CommentReport,

    @SerializedName("comment")
    val comment: Comment,

    @SerializedName("post")
    val post: Post,

    @SerializedName("community")
    val community: Community,

    @SerializedName("creator")
    val creator: Person,

    @SerializedName("comment_creator")
    val commentCreator: Person,

    @SerializedName("resolver")
    val resolver: Person? = null
)
