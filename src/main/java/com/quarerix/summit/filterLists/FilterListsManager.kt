package com.quarerix.summit.filterLists

/** The user's content filters (keywords, instances, users ... that hide content), kept on the device. */
class FilterListsManager(private val filterListsDao: FilterListsDao) {

    suspend fun getFilters(): List<FilterEntry> = filterListsDao.getAllFilters()

    /** Stores [entry] (as a new filter when its id is 0, else over the stored one); returns its id. */
    suspend fun addFilter(entry: FilterEntry): Long = filterListsDao.insert(entry)

    suspend fun deleteFilter(entry: FilterEntry) {
        filterListsDao.delete(entry)
    }
}
