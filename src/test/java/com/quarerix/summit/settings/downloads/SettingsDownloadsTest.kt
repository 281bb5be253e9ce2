/*
 * Checks the downloads settings page end to end. A picked folder's tree URI is stored in
 * preferences, and its name is read through a content provider and shown in the "Download
 * location" row. A reset row clears the choice back to the app's external Downloads folder. The
 * folder picker is answered by handing results to the shadow activity, and the nested Documents
 * provider answers the name query for the test authority. A third test reaches the page through
 * settings search and checks which setting is selected.
 */
package com.quarerix.summit.settings.downloads

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.DocumentsContract
import android.widget.TextView
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.settings.SettingsScreens
import com.quarerix.summit.settings.row
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.quarerix.summit.main.waitUntil

/** The download folder is picked with the system folder picker, kept, shown and reset. */
@RunWith(RobolectricTestRunner::class)
class SettingsDownloadsTest {
  private val screens = SettingsScreens()

  @After fun tearDown() = screens.stop()

  /** Stands in for the system's documents provider: every document is named "Pictures". */
  class Documents : ContentProvider() {
    override fun onCreate() = true

    // Ignores the projection, selection and sort order, and returns one row holding only the
    // display name column.
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
        MatrixCursor(arrayOf(DocumentsContract.Document.COLUMN_DISPLAY_NAME)).apply { addRow(arrayOf("Pictures")) }

    override fun getType(uri: Uri): String? = null

    // Write operations change nothing: insert gives null, and delete and update report 0 rows.
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0

    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
  }

  private fun SettingsDownloadsFragment.location(): String =
      binding.recyclerView.row("Download location").findViewById<TextView>(R.id.value)!!.text.toString()

  @Test
  fun aPickedFolderIsKeptShownAndCanBeReset() {
    // Registers the provider under the authority the tree URI below is built on, so the page's
    // name lookup gets an answer.
    Robolectric.setupContentProvider(Documents::class.java, "test.documents")
    screens.openSettings().binding.recyclerView.row("Downloads").performClick()
    val page = screens.current() as SettingsDownloadsFragment
    // The default shown is the absolute path of the app's external Downloads directory.
    val defaultFolder = page.requireContext().getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS)!!.absolutePath
    assertEquals(defaultFolder, page.location())

    // Backing out of the folder picker keeps the folder.
    page.binding.recyclerView.row("Download location").performClick()
    // Answers the picker intent just started with RESULT_CANCELED and no data.
    shadowOf(screens.activity).receiveResult(
        shadowOf(screens.activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
    screens.idle()
    assertEquals(defaultFolder, page.location())

    page.binding.recyclerView.row("Download location").performClick()
    val picker = shadowOf(screens.activity).nextStartedActivityForResult
    assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.action)
    // A tree URI on the registered authority, with document id primary:Pictures.
    val tree = DocumentsContract.buildTreeDocumentUri("test.documents", "primary:Pictures")
    shadowOf(screens.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(tree))
    // The preference holds the tree URI's string form; the test waits for it before idling the UI.
    waitUntil { screens.preferences.downloadDirectory == tree.toString() }
    screens.idle()
    // The row shows the provider's display name followed by a slash.
    assertEquals("Pictures/", page.location())
    // The picked tree's read permission was taken as persistable, so it appears among the
    // resolver's persisted permissions.
    assertTrue(page.requireContext().contentResolver.persistedUriPermissions.any { it.uri == tree })

    page.binding.recyclerView.row("Use the default download location").performClick()
    screens.idle()
    // Reset removes the preference, and the row falls back to the default path.
    assertNull(screens.preferences.downloadDirectory)
    assertEquals(defaultFolder, page.location())
  }

  @Test
  fun aFolderWhoseNameCantBeReadShowsItsStoredAddress() {
    // No provider answers for the folder's authority (the app that served it is gone).
    val tree = DocumentsContract.buildTreeDocumentUri("gone.documents", "primary:Pictures").toString()
    screens.preferences.downloadDirectory = tree
    screens.openSettings().binding.recyclerView.row("Downloads").performClick()
    // With no readable name, the row shows the stored URI string as it is.
    assertEquals(tree, (screens.current() as SettingsDownloadsFragment).location())
  }

  @Test
  fun settingsSearchOpensTheDownloadsPageAtTheFoundSetting() {
    // Opens the page by searching for the query and picking the result with this title.
    val page = screens.openFoundSetting("download location", "Download location") as SettingsDownloadsFragment
    assertEquals(R.id.settingDownloadsFragment, screens.currentDestination())
    val found = page.adapter.models.first { it.title == "Download location" }
    // The adapter marks the found setting's id as selected.
    assertEquals(found.settingItem.getId(), page.adapter.selectedSettingId)
  }
}
