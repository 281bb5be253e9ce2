package com.quarerix.summit.filterLists

/** The user's content filters kept on the device (table `content_filters`). */
interface FilterListsDao {
    suspend fun getAllFilters(): List<FilterEntry>

    /** Inserts the filter, or replaces the stored one with its id; returns the row id. */
    suspend fun insert(entry: FilterEntry): Long

    suspend fun delete(entry: FilterEntry)
}
