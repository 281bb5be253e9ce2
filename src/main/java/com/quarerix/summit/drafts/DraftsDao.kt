package com.quarerix.summit.drafts

/** The drafts of posts and comments kept on the device (table `drafts`). */
interface DraftsDao {
    suspend fun getAllDrafts(): List<DraftEntry>

    /** Inserts the draft, or replaces the stored one with its id; returns the row id. */
    suspend fun insert(entry: DraftEntry): Long

    suspend fun delete(entry: DraftEntry)

    suspend fun deleteAll()
}
