/*
 * Stores two filter entries through the app's filter lists manager, reads them back and deletes
 * one. This checks that addFilter's returned ids become the stored ids and that options and the
 * regex flag survive storage.
 */
package com.quarerix.summit.filterLists

import com.quarerix.summit.search.SearchAppDriver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Storage: the app's filter lists keep a filter with its options until it is deleted. */
@RunWith(RobolectricTestRunner::class)
class FilterListsTest {
  private val app = SearchAppDriver()

  @After fun tearDown() = app.stop()

  @Test
  fun aFilterIsKeptWithItsOptionsUntilDeleted() {
    app.start()
    val manager = app.component().filterListsManagerProvider.get()
    // Both entries carry id 0 before storing, so the expected values below take their ids from
    // what addFilter returned.
    val wholeWord = FilterEntry(0, 1, 0, "spoiler", false, FilterEntryOptions(matchWholeWord = true))
    val regex = FilterEntry(0, 2, 1, "bot[0-9]+", true, null)
    val ids = runBlocking { listOf(manager.addFilter(wholeWord), manager.addFilter(regex)) }

    val stored = runBlocking { manager.getFilters() }
    // This expects getFilters to return entries in the order they were added.
    assertEquals(listOf(wholeWord.copy(id = ids[0]), regex.copy(id = ids[1])), stored)

    runBlocking { manager.deleteFilter(stored[0]) }
    assertEquals(listOf(regex.copy(id = ids[1])), runBlocking { manager.getFilters() })
  }
}
