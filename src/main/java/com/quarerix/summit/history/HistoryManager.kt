package com.quarerix.summit.history

import com.quarerix.summit.lemmy.PostRef
import com.quarerix.summit.preferences.AppPreferences

/**
 * The posts the user opened, newest first, kept while the history setting is on. A post opened
 * again moves to the top instead of being listed twice; past [MAX_ENTRIES] the oldest are dropped.
 */
class HistoryManager(
    private val historyDao: HistoryDao,
    private val preferences: AppPreferences,
) {

    /** Records that the post [postRef] (titled [title]) was opened now; nothing when history is off. */
    suspend fun recordPostVisit(postRef: PostRef, title: String) {
        if (!preferences.isHistoryEnabled) {
            return
        }
        val existing = historyDao.find(postRef.instance, postRef.id)
        historyDao.insert(
            HistoryEntry(existing?.id ?: 0L, System.currentTimeMillis(), postRef.instance, postRef.id, title),
        )
        historyDao.trim(MAX_ENTRIES)
    }

    suspend fun getHistory(): List<HistoryEntry> = historyDao.getHistory()

    suspend fun removeEntry(id: Long) {
        historyDao.delete(id)
    }

    suspend fun clearHistory() {
        historyDao.deleteAll()
    }

    companion object {
        const val MAX_ENTRIES = 1000
    }
}
