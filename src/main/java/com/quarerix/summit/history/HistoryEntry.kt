package com.quarerix.summit.history

/**
 * A row of the history table: a post the user opened, when ([ts], last opening), on which
 * instance, and its title as it was shown then.
 */
data class HistoryEntry(
    @JvmField val id: Long,
    @JvmField val ts: Long,
    @JvmField val instance: String,
    @JvmField val postId: Int,
    @JvmField val title: String,
)
