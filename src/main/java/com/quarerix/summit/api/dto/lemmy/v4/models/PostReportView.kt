package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * A post report with the post, its community, the reporter and the post's creator.
 */
data class PostReportView (

    @SerializedName("post_report")
    val postReport: PostReport,

    @SerializedName("post")
    val post: Post,

    @SerializedName("community")
    val community: Community,

    @SerializedName("creator")
    val creator: Person,

    @SerializedName("post_creator")
    val postCreator: Person,

    @SerializedName("post_actions")
    val postActions: PostActions? = null,

    @SerializedName("resolver")
    val resolver: Person? = null,

    @SerializedName("creator_banned_from_community")
    val creatorBannedFromCommunity: kotlin.Boolean
)
