package com.quarerix.summit.drafts

/**
 * The drafts of posts and comments the user left unfinished, kept on the device.
 */
class DraftsManager(private val draftsDao: DraftsDao) {

    /** The drafts of one kind, the last changed first. */
    suspend fun getDrafts(draftType: Int): List<DraftEntry> =
        draftsDao.getAllDrafts().filter { it.draftType == draftType }.sortedByDescending { it.timestamp }

    suspend fun getAllDrafts(): List<DraftEntry> = draftsDao.getAllDrafts()

    /**
     * Stores [data] as a new draft (id 0) or over the draft with [id]; returns the draft's id.
     * The creation time of an existing draft is kept.
     */
    suspend fun saveDraft(
        id: Long,
        draftType: Int,
        data: DraftData,
        accountId: Long,
        accountInstance: String,
    ): Long {
        val now = System.currentTimeMillis()
        val created = if (id == 0L) now else draftsDao.getAllDrafts().firstOrNull { it.id == id }?.cts ?: now
        return draftsDao.insert(DraftEntry(id, created, now, draftType, data, accountId, accountInstance))
    }

    suspend fun deleteDraft(entry: DraftEntry) {
        draftsDao.delete(entry)
    }

    suspend fun deleteAll() {
        draftsDao.deleteAll()
    }
}
