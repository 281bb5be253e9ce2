/*
 * Checks the dialog that opens when a file is shared into the app. With no account it asks to sign
 * in. With one, it uploads the file to that account's instance, shows the link and copies it. When
 * the file cannot be read it reports the failure and uploads nothing. The first test enters
 * through an ACTION_SEND intent; the second shows the dialog directly for a file that was never
 * written. Results are checked in the dialog's text and in the server's media list.
 */
package com.quarerix.summit.receiveFIle

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.quarerix.summit.main.MainActivity
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.search.SearchAppDriver
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A file shared into the app is uploaded to the account's instance and its link copied. */
@RunWith(RobolectricTestRunner::class)
class ReceiveFileTest {
  /**
   * JUnit creates a new test instance for each test, so each test gets its own driver.
   */
  private val app = SearchAppDriver()

  @After fun tearDown() = app.stop()

  @Test
  fun aSharedFileIsUploadedToTheInstance() {
    val context = RuntimeEnvironment.getApplication()
    // Four bytes are enough, since only the upload and its link are checked, not the picture.
    val file = File(context.cacheDir, "shared.png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
    // setClass sends the share straight to MainActivity, and the file's URI travels in
    // EXTRA_STREAM, the way another app's share would carry it.
    val share = Intent(Intent.ACTION_SEND).setClass(context, MainActivity::class.java)
        .setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))

    val activity = app.start(share)
    val dialog = activity.supportFragmentManager.findFragmentByTag(ReceiveFileDialogFragment.TAG) as ReceiveFileDialogFragment
    assertEquals("Shared file: shared.png", dialog.binding.title.text.toString())
    dialog.binding.uploadButton.performClick()
    // Lets pending work run so the sign-in message is shown before it is read.
    app.idle()
    assertEquals("Sign in to upload files", dialog.binding.resultText.text.toString())

    app.signIn(app.alice)
    dialog.binding.uploadButton.performClick()
    // While the file uploads the button waits: another tap uploads it no second time.
    assertFalse(dialog.binding.uploadButton.isEnabled)
    waitUntil { dialog.uploadedUrl != null }
    // The dialog gives the link it copied.
    assertEquals("Uploaded, link copied: ${dialog.uploadedUrl}", dialog.binding.resultText.text.toString())

    val onServer = runBlocking { app.server.listMedia(app.alice, 1, 20) }.getOrThrow()
    assertEquals(1, onServer.size)
    // The link ends with the alias the server stored, which ties it to the one upload listed.
    assertTrue(dialog.uploadedUrl!!.endsWith(onServer.single().localImage.pictrsAlias))
    val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    assertEquals(dialog.uploadedUrl, clipboard.primaryClip!!.getItemAt(0).text.toString())
  }

  @Test
  fun aSharedFileThatIsGoneIsReportedAndNothingIsUploaded() {
    val activity = app.start()
    app.signIn(app.alice)
    // Never written, so reading it for the upload fails.
    val gone = File(activity.cacheDir, "gone.png")

    val dialog = ReceiveFileDialogFragment.show(activity.supportFragmentManager, Uri.fromFile(gone))
    app.idle()
    dialog.binding.uploadButton.performClick()
    waitUntil { dialog.binding.resultText.text.startsWith("The file could not be uploaded") }

    assertEquals(null, dialog.uploadedUrl)
    // After the failure the button is enabled again, so the upload can be retried.
    assertTrue(dialog.binding.uploadButton.isEnabled)
    // The failed attempt left no media on the server.
    assertTrue(runBlocking { app.server.listMedia(app.alice, 1, 20) }.getOrThrow().isEmpty())
  }
}
