package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * A comment report after a change.
 */
data class CommentReportResponse (

    @SerializedName("comment_report_view")
    val commentReportView: CommentReportView
)
