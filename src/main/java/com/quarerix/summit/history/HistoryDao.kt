package com.quarerix.summit.history

/** The browsing history kept on the device (table `history`). */
interface HistoryDao {
    /** All entries, the last opened first. */
    suspend fun getHistory(): List<HistoryEntry>

    /** The entry of the post [postId] on [instance], if it was opened before. */
    suspend fun find(instance: String, postId: Int): HistoryEntry?

    /** Inserts the entry, or replaces the stored one with its id; returns the row id. */
    suspend fun insert(entry: HistoryEntry): Long

    suspend fun delete(id: Long)

    suspend fun count(): Int

    /** Drops all but the [keep] last opened entries. */
    suspend fun trim(keep: Int)

    suspend fun deleteAll()
}
