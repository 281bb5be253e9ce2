package com.quarerix.summit.preferences

import kotlinx.serialization.Serializable

/**
 * The actions under a post on its page, in the order they show: [UPVOTE], [DOWNVOTE] (the score
 * stays by the vote buttons) and [SAVE]. An action left out of [actions] is hidden.
 */
@Serializable
data class PostQuickActionsSettings(val actions: List<Int> = DEFAULT_ACTIONS) {
  companion object {
    const val UPVOTE = 1001
    const val DOWNVOTE = 1002
    const val SAVE = 1003

    val DEFAULT_ACTIONS = listOf(UPVOTE, DOWNVOTE, SAVE)
  }
}
