package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * A moderation action with what it concerns.
 */
data class ModlogView (

    @SerializedName("modlog")
    val modlog: Modlog,

    @SerializedName("moderator")
    val moderator: Person? = null,

    @SerializedName("target_person")
    val targetPerson: Person? = null,

    @SerializedName("target_community")
    val targetCommunity: Community? = null,

    @SerializedName("target_post")
    val targetPost: Post? = null,

    @SerializedName("target_comment")
    val targetComment: Comment? = null,

    @SerializedName("target_instance")
    val targetInstance: Instance? = null
)
