/*
 * Checks PagedSource over a single Pager whose request slices an in-memory list of images,
 * counting requests and failing them on demand. Tests call loadPage with a 0-based page index and
 * read back a SuccessPageResult or an ErrorPageResult. Between them they cover finding the end of
 * the list, keeping a loaded page unless forced, dropping items already listed and not keeping a
 * failed request.
 */
package com.quarerix.summit.lemmy.utils.listSource

import com.quarerix.summit.api.dto.lemmy.LocalImage
import com.quarerix.summit.api.dto.lemmy.LocalImageView
import com.quarerix.summit.api.dto.lemmy.Person
import com.quarerix.summit.uploads.ErrorPageResult
import com.quarerix.summit.uploads.SuccessPageResult
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The pages of a remote list: repeats dropped, pages kept, the end and errors reported. */
@RunWith(RobolectricTestRunner::class)
class PagedSourceTest {
  private val owner = Person(id = 1, name = "alice", published = "2024-01-01T00:00:00Z", actorId = "http://x/u/alice")

  /**
   * Each image's pictrsAlias is the key given to the Pager, so two images with one alias count as
   * the same item.
   */
  private fun image(alias: String) = LocalImageView(LocalImage(1, alias, "token-$alias", "2024-01-01T00:00:00Z"), owner)

  /** A server list of [images]; [calls] counts the requests, [failing] makes them fail. */
  private inner class Remote(val images: List<LocalImageView>) {
    var calls = 0
    var failing = false

    // The request treats page as 1-based: page 3 with limit 2 drops 4 items and takes 2, which
    // from five images leaves only i5; the two trailing lambdas pass the page and pageSize on to
    // get unchanged.
    fun source(pageSize: Int) =
        PagedSource(
            listOf(
                Pager(
                    RuntimeEnvironment.getApplication(),
                    { it.localImage.pictrsAlias },
                    Unit,
                    { page, limit, _ ->
                      calls++
                      if (failing) Result.failure(IOException("offline"))
                      else Result.success(images.drop((page - 1) * limit).take(limit))
                    },
                    pageSize,
                    Unit,
                )),
            { _, page, _, get -> get(page, pageSize) },
            { _, page, _, get -> get(page, pageSize) },
        )
  }

  @Test
  fun pagesAreReadInTurnUntilAShortOne() = runBlocking {
    val remote = Remote((1..5).map { image("i$it") })
    val source = remote.source(2)
    // Index 0 reads the first two images, and a full page means more may follow.
    val first = source.loadPage(0, false, true) as SuccessPageResult
    assertEquals(listOf("i1", "i2"), first.items.map { it.localImage.pictrsAlias })
    assertTrue(first.hasMore)
    source.loadPage(1, false, true)
    // The third page holds only one image, fewer than pageSize 2, so hasMore is false.
    val last = source.loadPage(2, false, true) as SuccessPageResult
    assertEquals(listOf("i5"), last.items.map { it.localImage.pictrsAlias })
    assertFalse(last.hasMore)
  }

  @Test
  fun aLoadedPageIsKeptUnlessForced() = runBlocking {
    val remote = Remote((1..3).map { image("i$it") })
    val source = remote.source(2)
    source.loadPage(0, false, true)
    // Loading index 0 again without force serves the kept page with no new request; forcing sends
    // one.
    source.loadPage(0, false, true)
    assertEquals(1, remote.calls)
    source.loadPage(0, true, true)
    assertEquals(2, remote.calls)
  }

  @Test
  fun anItemListedOnAnEarlierPageIsNotListedAgain() = runBlocking {
    // The server's list moved on between two requests: i2 comes again at the top of page 2.
    val remote = Remote(listOf(image("i1"), image("i2"), image("i2"), image("i3")))
    val source = remote.source(2)
    source.loadPage(0, false, true)
    val second = source.loadPage(1, false, true) as SuccessPageResult
    // i2 was already listed on the first page, so it is dropped by its alias and only i3 remains.
    assertEquals(listOf("i3"), second.items.map { it.localImage.pictrsAlias })
  }

  @Test
  fun aFailedRequestGivesAnErrorPageThatIsNotKept() = runBlocking {
    val remote = Remote((1..3).map { image("i$it") })
    val source = remote.source(2)
    // The error page carries the failure's message; loading the same index again unforced sends a
    // new request, so the failure was not kept.
    remote.failing = true
    val failed = source.loadPage(0, false, true)
    assertTrue(failed is ErrorPageResult && failed.error.message == "offline")
    remote.failing = false
    assertEquals(2, (source.loadPage(0, false, true) as SuccessPageResult).items.size)
  }
}
