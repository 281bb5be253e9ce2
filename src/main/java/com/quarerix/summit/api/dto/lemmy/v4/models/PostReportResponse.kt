package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * A post report after a change.
 */
data class PostReportResponse (

    @SerializedName("post_report_view")
    val postReportView: PostReportView
)
