package com.quarerix.summit.hidePosts

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import unnamed.HiddenPostKey
import unnamed.HidePostsDao

/**
 * The posts the user hid from the feeds, kept on the device. At most the newest 1000 are kept:
 * each hide trims the oldest ones past that.
 */
class HidePostsManager(
    private val hidePostsDao: HidePostsDao,
) {
    private val _changes = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Emits after each change, so lists of hidden posts reload. */
    val changes: SharedFlow<Unit> = _changes.asSharedFlow()

    /** Hides the post [postId] of [instance]; a post hidden already keeps its one row. */
    suspend fun hidePost(postId: Int, instance: String) {
        if (hidePostsDao.getAllHiddenPosts().any { it.hiddenPostId == postId && it.instance == instance }) return
        hidePostsDao.insert(HiddenPostKey(postId, 0, System.currentTimeMillis(), instance))
        hidePostsDao.trim()
        _changes.tryEmit(Unit)
    }

    /** Every hidden post, the last hidden first. */
    suspend fun getHiddenPosts(): List<HiddenPostKey> =
        hidePostsDao.getAllHiddenPosts().sortedByDescending { it.timestamp }

    suspend fun getHiddenPostsCount(): Long = hidePostsDao.count()

    /** Shows the hidden post stored under the row id [id] again. */
    suspend fun removeHiddenPost(id: Long) {
        hidePostsDao.delete(id)
        _changes.tryEmit(Unit)
    }

    /** Shows every hidden post again. */
    suspend fun clearHiddenPosts() {
        hidePostsDao.deleteAll()
        _changes.tryEmit(Unit)
    }
}
