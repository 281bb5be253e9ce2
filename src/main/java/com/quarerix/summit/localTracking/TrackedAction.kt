package com.quarerix.summit.localTracking

import kotlinx.serialization.Serializable

/** What the user did, as recorded by local stats. */
@Serializable
enum class TrackedAction {
  UPVOTE,
  DOWNVOTE,
  CLEAR_VOTE,
  VIEW,
  REPLY,
  DELETE_REPLY,
  POST,
}
