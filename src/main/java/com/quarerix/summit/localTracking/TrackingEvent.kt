package com.quarerix.summit.localTracking

import com.quarerix.summit.lemmy.CommunityRef
import kotlinx.serialization.Serializable

/**
 * One thing the user did, as local stats keep it: the [action], the community it happened in, and
 * the post and the person (the post's or comment's author) it concerned, when there was one. A
 * community visit has no [postId].
 */
@Serializable
data class TrackingEvent(
    val action: TrackedAction,
    val communityRef: CommunityRef,
    val postId: Long? = null,
    val personId: Long? = null,
)
