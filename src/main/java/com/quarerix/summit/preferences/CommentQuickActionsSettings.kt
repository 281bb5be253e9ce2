package com.quarerix.summit.preferences

import kotlinx.serialization.Serializable

/**
 * The actions under each comment, in the order they show: [UPVOTE], [DOWNVOTE] (the score stays
 * by the vote buttons) and [SAVE]. An action left out of [actions] is hidden.
 */
@Serializable
data class CommentQuickActionsSettings(val actions: List<Int> = DEFAULT_ACTIONS) {
  companion object {
    const val UPVOTE = 1
    const val DOWNVOTE = 2
    const val SAVE = 3

    val DEFAULT_ACTIONS = listOf(UPVOTE, DOWNVOTE, SAVE)
  }
}
