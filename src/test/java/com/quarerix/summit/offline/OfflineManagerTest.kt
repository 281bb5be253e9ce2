package com.quarerix.summit.offline

import com.quarerix.summit.main.waitUntil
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
  private val manager = OfflineManager(RuntimeEnvironment.getApplication(), OkHttpClient())

  @After fun tearDown() = app.stop()

  private fun upload(bytes: ByteArray): String = runBlocking {
    app.server.uploadImage(app.alice, "f.png", ByteArrayInputStream(bytes), "image/png").getOrThrow().url
  }

  @Test
  fun registrationsOfOneUrlShareOneCopyAndAnUnregisteredOneIsNotCalled() {
    val url = upload(byteArrayOf(1, 2, 3))
    val got = ArrayList<File>()
    manager.register(url, { got += it }, { throw it }, false)
    manager.register(url, { got += it }, { throw it }, false)
    val dropped = manager.register(url, { throw AssertionError("unregistered but called") }, { throw it }, false)
    dropped.unregister(manager)
    waitUntil { got.size == 2 }
    assertEquals(got[0], got[1])
    assertArrayEquals(byteArrayOf(1, 2, 3), got[0].readBytes())
    assertFalse(dropped.isValid)
    assertEquals(got[0], manager.getCachedFile(url))
  }

  @Test
  fun aKeptCopyIsGivenWithoutTheNetwork() {
    val url = upload(byteArrayOf(4, 5))
    assertTrue(manager.fetch(url, force = false).isSuccess)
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
