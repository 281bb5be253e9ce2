/*
 * Exercises the template store through the app's dependency graph, against a database that is
 * reset before each test. Entries are inserted with withEvent = false and read back three ways:
 * with getTemplates by kind code, with getEntry by id, and through the changes flow for deletes.
 */
package com.quarerix.summit.templates

import com.quarerix.summit.db.MainDatabase
import com.quarerix.summit.templates.db.TemplateData
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.DaggerAppComponent

/** The templates the editors save: kinds, order, updates in place, deletes. */
@RunWith(RobolectricTestRunner::class)
class TemplateManagerTest {
    private lateinit var component: DaggerAppComponent

    @Before
    fun setUp() {
        // The app keeps one database per process; this test's application gets a fresh one.
        MainDatabase.instance?.close()
        MainDatabase.instance = null
        // The component is taken from the Robolectric application after the reset above, so the
        // store it provides is not bound to an earlier test's database.
        component = (RuntimeEnvironment.getApplication() as GeneratedComponentManagerHolder).generatedComponent() as DaggerAppComponent
    }

    /**
     * Post templates vary only by title, so the order checks tell entries apart by their ids.
     */
    private fun post(title: String) = TemplateData.PostTemplateData(null, false, "n", title, "body", 3, "lemmy.test")

    @Test
    fun templatesAreKeptByKindAndUpdatedInPlace() = runBlocking {
        val templates = component.templateManagerProvider.get()
        // The provider must give one shared manager, so every read in the test sees the same store
        // as the inserts.
        assertSame(templates, component.templateManagerProvider.get())

        val first = templates.insertEntry(post("first"), withEvent = false)
        // The pause gives the second insert a later timestamp, which makes the newest-first order
        // asserted below deterministic.
        Thread.sleep(5)
        val second = templates.insertEntry(post("second"), withEvent = false)
        templates.insertEntry(TemplateData.CommentTemplateData("c", "a comment", 3, "lemmy.test"), withEvent = false)

        // Posts only (code 2), the last changed first.
        assertEquals(listOf(second, first), templates.getTemplates(2).map { it.id })
        assertEquals(listOf("a comment"), templates.getTemplates(3).map { (it.data as TemplateData.CommentTemplateData).content })

        // An update keeps the row and its creation time, and brings it to the top.
        val created = templates.getEntry(first)!!.cts
        // This pause makes the update's time later than both inserts, so first moves above second,
        // while cts must still equal the creation time.
        Thread.sleep(5)
        templates.updateEntry(first, post("first, edited"), withEvent = false)
        val updated = templates.getEntry(first)!!
        assertEquals(created, updated.cts)
        assertEquals("first, edited", (updated.data as TemplateData.PostTemplateData).title)
        assertEquals(listOf(first, second), templates.getTemplates(2).map { it.id })
    }

    @Test
    fun aDeleteIsAnnouncedToTheLists() = runBlocking {
        val templates = component.templateManagerProvider.get()
        val id = templates.insertEntry(post("gone soon"), withEvent = false)

        // The waiter starts, and yield gives it a turn, before the delete, so it is already
        // collecting when the change is emitted. The one-minute timeout turns a missed event into
        // a failure instead of a hang.
        val changed = async { withTimeout(60_000) { templates.changes.first() } }
        yield()
        templates.deleteTemplate(id)
        changed.await()

        assertNull(templates.getEntry(id))
        assertEquals(emptyList<Long>(), templates.getTemplates(2).map { it.id })
    }
}
