package com.quarerix.summit.offline

import com.quarerix.summit.main.settle
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.main.whileAnswersHeld
import java.io.ByteArrayInputStream
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.quarerix.summit.search.SearchAppDriver

/** Local copies of remote files: downloaded once, kept, and errors reported to the registrations. */
@RunWith(RobolectricTestRunner::class)
class OfflineManagerTest {
  private val app = SearchAppDriver()
  /**
   * Built directly with a plain client, outside the app's component, so only this test's calls
   * drive it.
   */
  private val manager = OfflineManager(RuntimeEnvironment.getApplication(), OkHttpClient())

  @After fun tearDown() = app.stop()

  private fun upload(bytes: ByteArray): String = runBlocking {
    app.server.uploadImage(app.alice, "f.png", ByteArrayInputStream(bytes), "image/png").getOrThrow().url
  }

  @Test
  fun registrationsOfOneUrlShareOneDownloadAndAnUnregisteredOneIsNotCalled() {
    val url = upload(byteArrayOf(1, 2, 3))
    fun downloads() = app.standIn.requests.count { it.startsWith("GET /pictrs/image/") }
    val got = ArrayList<File>()
    whileAnswersHeld(app.standIn) {
      // The first waiter leaves while its download runs; the ones after it share that download.
      val dropped = manager.register(url, { throw AssertionError("unregistered but called") }, { throw it }, false)
      waitUntil { downloads() == 1 }
      dropped.unregister(manager)
      assertFalse(dropped.isValid)
      manager.register(url, { got += it }, { throw it }, false)
      manager.register(url, { got += it }, { throw it }, false)
    }
    waitUntil { got.size == 2 }
    // Lets any extra download start before counting, so the count of 1 is not just early.
    settle()
    assertEquals(1, downloads())
    assertEquals(got[0], got[1])
    assertArrayEquals(byteArrayOf(1, 2, 3), got[0].readBytes())
    assertEquals(got[0], manager.getCachedFile(url))
  }

  @Test
  fun aKeptCopyIsGivenWithoutTheNetwork() {
    val url = upload(byteArrayOf(4, 5))
    assertTrue(manager.fetch(url, force = false).isSuccess)
    // With the server stopped, the file can only come from the copy kept by fetch.
    app.stop()
    var file: File? = null
    manager.register(url, { file = it }, { throw it }, false)
    waitUntil { file != null }
    assertArrayEquals(byteArrayOf(4, 5), file!!.readBytes())
  }

  @Test
  fun aMissingFileIsReportedAndNotKept() {
    val url = app.standIn.origin() + "/pictrs/image/missing.png"
    var error: Throwable? = null
    manager.register(url, { throw AssertionError("no file expected") }, { error = it }, false)
    waitUntil { error != null }
    assertTrue(error!!.message!!.contains("404"))
    assertNull(manager.getCachedFile(url))
  }
}
