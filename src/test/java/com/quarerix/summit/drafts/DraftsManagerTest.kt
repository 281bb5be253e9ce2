/*
 * Runs DraftsManager against an in-memory MainDatabase that is built fresh for each test and
 * closed after it. The database's json is set from SingletonHolder before any draft is stored. The
 * single test walks one comment draft and one post draft through save, update, listing by kind and
 * deletion.
 */
package com.quarerix.summit.drafts

import androidx.room.Room
import com.quarerix.summit.db.MainDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.SingletonHolder

/** Drafts kept in the database, with their data stored as JSON. */
@RunWith(RobolectricTestRunner::class)
class DraftsManagerTest {
    private lateinit var db: MainDatabase

    @Before
    fun setUp() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MainDatabase::class.java).build()
        db.json = SingletonHolder.lazyApiConfig.value
    }

    @After
    fun tearDown() {
        db.close()
    }

    @Test
    fun draftsAreSavedUpdatedListedByKindAndDeleted() = runBlocking {
        val manager = DraftsManager(db.draftsDao())
        val comment = DraftData.CommentDraftData("half a reply", 1, "a.test")
        // Id 0 stores a new draft and returns its id. Here kind 2 takes the comment draft and kind
        // 1 the post draft, and the two returned ids must differ.
        val commentId = manager.saveDraft(0, 2, comment, 1, "a.test")
        val postId = manager.saveDraft(0, 1, DraftData.PostDraftData(null, "Title", "Body", null, false, "general", 1, "a.test"), 1, "a.test")
        assertTrue(commentId != postId)

        val stored = manager.getDrafts(2).single()
        assertEquals(comment, stored.data)
        assertEquals("a.test", stored.accountInstance)

        // Saving over a draft keeps its id and creation time.
        Thread.sleep(5)
        val updated = DraftData.CommentDraftData("a whole reply", 1, "a.test")
        assertEquals(commentId, manager.saveDraft(commentId, 2, updated, 1, "a.test"))
        val again = manager.getDrafts(2).single()
        assertEquals(updated, again.data)
        assertEquals(stored.cts, again.cts)
        // The 5 ms sleep before the update is what lets timestamp grow strictly, while cts keeps
        // the first save's value.
        assertTrue(again.timestamp > stored.timestamp)

        manager.deleteDraft(again)
        // Deleting the comment draft leaves only the post draft's id. deleteAll then removes every
        // kind.
        assertEquals(listOf(postId), manager.getAllDrafts().map { it.id })
        manager.deleteAll()
        assertTrue(manager.getAllDrafts().isEmpty())
    }
}
