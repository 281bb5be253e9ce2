/*
 * Covers backup and restore. Export produces a settings code or a JSON file. Import reads a code,
 * a file or a kept backup into a list of settings and applies the ones switched on. Every import
 * first saves a backup on the device, which can be restored to undo it. Dialogs are found by tag
 * on the page's child fragment manager, and file pickers are answered through the shadow activity,
 * with streams registered on the shadow content resolver.
 */
package com.quarerix.summit.settings.importAndExport

import com.quarerix.summit.util.appComponent
import com.quarerix.summit.util.writingComponent
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.preferences.BaseTheme
import com.quarerix.summit.settings.settle
import org.robolectric.shadows.ShadowDialog
import com.quarerix.summit.settings.SettingsScreens
import com.quarerix.summit.settings.layOut
import com.quarerix.summit.settings.row
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.SettingsBackupManager

/** Settings exported as a code import back; a backup with an unknown key imports the rest. */
@RunWith(RobolectricTestRunner::class)
class SettingsBackupTest {
  private val screens = SettingsScreens()

  @After fun tearDown() = screens.stop()

  /**
   * The account is passed on to openSettings; null opens settings without one.
   */
  private fun openBackupAndRestore(account: com.quarerix.summit.account.Account? = null): SettingsBackupAndRestoreFragment {
    screens.openSettings(account).binding.recyclerView.row("Backup and restore").performClick()
    return screens.current() as SettingsBackupAndRestoreFragment
  }

  private fun openExport(page: SettingsBackupAndRestoreFragment): ExportSettingsDialogFragment {
    page.binding.recyclerView.row("Export settings").performClick()
    screens.idle()
    // The export dialog is a child of the page, found by its tag after idling.
    return page.childFragmentManager.findFragmentByTag("ExportSettingsDialogFragment") as ExportSettingsDialogFragment
  }

  private fun openImport(page: SettingsBackupAndRestoreFragment): ImportSettingsDialogFragment {
    page.binding.recyclerView.row("Import settings").performClick()
    screens.idle()
    return page.childFragmentManager.findFragmentByTag("ImportSettingsDialogFragment") as ImportSettingsDialogFragment
  }

  @Test
  fun exportedSettingsImportBack() {
    // Non-default values that the exported code must carry.
    screens.preferences.isHistoryEnabled = false
    screens.preferences.inboxItemStyle = 1
    screens.preferences.textFieldToolbarSettings = unnamed.TextFieldToolbarSettings(true, emptyList<Any>(), emptyList<Any>(), true)
    val page = openBackupAndRestore()
    val export = openExport(page)
    // The shown code is kept as text, to paste into the import dialog later.
    val code = export.binding.settingsCode.text.toString()
    export.binding.closeButton.performClick()

    // These values are reset so the import has something to change back.
    screens.preferences.isHistoryEnabled = true
    screens.preferences.inboxItemStyle = 0
    screens.preferences.textFieldToolbarSettings = unnamed.TextFieldToolbarSettings()
    // The editors' toolbar, as an editor opened before the import has it.
    val toolbar = page.appComponent().writingComponent().textFieldToolbarManager.settings
    // The toolbar value, fetched before the import, starts from the reset settings.
    assertFalse(toolbar.value!!.useCustomToolbar)

    val import = openImport(page)
    import.binding.settingsCodeEditText.setText(code)
    import.binding.decodeButton.performClick()
    screens.idle()
    // The decoded code lists at least two settings.
    assertTrue(import.binding.recyclerView.layOut().childCount >= 2)
    import.binding.importButton.performClick()
    screens.idle()

    assertFalse(screens.preferences.isHistoryEnabled)
    assertEquals(1, screens.preferences.inboxItemStyle)
    // The value fetched before the import now reflects the imported settings, without being
    // fetched again.
    assertTrue(toolbar.value!!.useCustomToolbar)
    assertEquals("Settings imported.", import.binding.statusText.text.toString())
    // The import saved exactly one backup of the settings as they were before it.
    assertEquals(1, SettingsBackupManager(screens.activity).backupFiles.size)

    // The backup made before the import, picked from the dialog's list of backups, undoes it.
    import.binding.chooseBackupButton.performClick()
    // The list of backups is the most recently shown dialog.
    val backups = ShadowDialog.getLatestDialog()
    val rows = backups.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)!!.layOut()
    assertEquals(1, rows.childCount)
    rows.getChildAt(0).performClick()
    screens.idle()
    // Picking a backup closes the list and loads that backup into the import dialog.
    assertFalse(backups.isShowing)
    import.binding.importButton.performClick()
    screens.idle()
    // Importing the backup brings back the reset values true and 0.
    assertTrue(screens.preferences.isHistoryEnabled)
    assertEquals(0, screens.preferences.inboxItemStyle)
  }

  @Test
  fun settingsExportedAsAFileImportBackFromIt() {
    screens.preferences.inboxItemStyle = 1
    val page = openBackupAndRestore()
    val export = openExport(page)
    export.binding.saveToFileButton.performClick()
    val create = shadowOf(screens.activity).nextStartedActivityForResult.intent
    assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.action)
    // The suggested file name starts with summit_settings_.
    assertTrue(create.getStringExtra(Intent.EXTRA_TITLE)!!.startsWith("summit_settings_"))
    val file = Uri.parse("content://test.documents/settings.json")
    val written = java.io.ByteArrayOutputStream()
    // The shadow resolver gives this stream to a write on the chosen URI, so the written bytes can
    // be compared.
    shadowOf(screens.activity.contentResolver).registerOutputStream(file, written)
    shadowOf(screens.activity).receiveResult(create, Activity.RESULT_OK, Intent().setData(file))
    screens.idle()
    // The file holds exactly the view model's JSON, as UTF-8.
    assertEquals(export.viewModel.settingsJson, written.toString(Charsets.UTF_8.name()))
    // The same bytes are registered for reading, so the import can open the file.
    shadowOf(screens.activity.contentResolver).registerInputStream(file, written.toByteArray().inputStream())
    export.binding.closeButton.performClick()
    screens.preferences.inboxItemStyle = 0

    val import = openImport(page)
    import.binding.openFileButton.performClick()
    val open = shadowOf(screens.activity).nextStartedActivityForResult
    // Import opens a file with GET_CONTENT, while export creates one with CREATE_DOCUMENT.
    assertEquals(Intent.ACTION_GET_CONTENT, open.intent.action)
    shadowOf(screens.activity).receiveResult(open.intent, Activity.RESULT_OK, Intent().setData(file))
    screens.idle()
    import.binding.importButton.performClick()
    screens.idle()
    assertEquals(1, screens.preferences.inboxItemStyle)
  }

  /** The "saved to file" message shows once, not again when the dialog is made again (rotation). */
  @Test
  fun theSavedToFileMessageIsNotShownAgainAfterRotation() {
    val page = openBackupAndRestore()
    val export = openExport(page)
    export.binding.saveToFileButton.performClick()
    val create = shadowOf(screens.activity).nextStartedActivityForResult.intent
    val file = Uri.parse("content://test.documents/settings.json")
    shadowOf(screens.activity.contentResolver).registerOutputStream(file, java.io.ByteArrayOutputStream())
    shadowOf(screens.activity).receiveResult(create, Activity.RESULT_OK, Intent().setData(file))
    screens.idle()
    assertEquals("Settings saved.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    // Toast count after the first message; recreating the activity must not add to it.
    val toasts = org.robolectric.shadows.ShadowToast.shownToastCount()

    // Recreating the activity rebuilds the page and its dialog from saved state.
    screens.activity.recreate()
    screens.idle()
    val again = (screens.current() as SettingsBackupAndRestoreFragment)
        .childFragmentManager.findFragmentByTag("ExportSettingsDialogFragment") as ExportSettingsDialogFragment
    // A new, resumed dialog instance shows the rebuild has finished before toasts are counted
    // again.
    assertTrue(again.isResumed && again !== export)
    assertEquals(toasts, org.robolectric.shadows.ShadowToast.shownToastCount())
  }

  @Test
  fun aBackupKeptOnTheDeviceRestoresItsSettingsAndCanBeDeleted() {
    val manager = SettingsBackupManager(org.robolectric.RuntimeEnvironment.getApplication())
    // A backup holding one setting plus the version code.
    val backup = manager.saveBackup("""{"isLoggingEnabled":true,"PREFERENCE_VERSION_CODE":363}""")
    // alice, in use, keeps a value of her own over the app's.
    val alice = screens.account(standin.LemmyStandIn.USER_NAME, standin.LemmyStandIn.USER_PASSWORD)
    openBackupAndRestore(alice).binding.recyclerView.row("Manage backups").performClick()
    (screens.current() as androidx.fragment.app.Fragment).appComponent().preferencesRepositoryProvider.get().getOnlyPreferencesForAccount(alice).edit()
        .putBoolean("isHistoryEnabled", false).commit()
    // After the row tap, the manage-backups page is current; history was stored as false in the
    // account's own preferences just before.
    assertEquals(R.id.manageInternalSettingsBackupsFragment, screens.currentDestination())
    val backups = screens.current() as ManageInternalSettingsBackupsFragment
    // Finds the row whose description is the backup file's name, looking it up again on each use.
    fun backupRow() = backups.binding.recyclerView.layOut().let { list ->
      (0 until list.childCount).map { list.getChildAt(it) }
          .first { it.findViewById<TextView>(R.id.desc)?.text?.toString() == backup.file.name }
    }

    backupRow().performClick()
    screens.idle()
    val import = backups.childFragmentManager.findFragmentByTag("ImportSettingsDialogFragment") as ImportSettingsDialogFragment
    // The import button becomes enabled once the backup has been read.
    settle { import.binding.importButton.isEnabled }
    import.binding.importButton.performClick()
    screens.idle()
    // The imported value is true.
    assertTrue(screens.preferences.isLoggingEnabled)
    // The backup made before that import undoes it: the setting, stored by none before, is back to its default.
    import.viewModel.readBackup(manager.getBackupFiles().single { it.file != backup.file })
    // readBackup loads the other file, the backup made before that import; the test waits until it
    // is read.
    settle { import.binding.importButton.isEnabled }
    import.binding.importButton.performClick()
    screens.idle()
    // Neither key is stored after the restore.
    assertFalse(screens.preferences.preferences.contains("isLoggingEnabled"))
    assertFalse(screens.preferences.preferences.contains("isHistoryEnabled"))
    import.dismiss()
    screens.idle()

    // A long press asks to delete; confirming removes the file from disk.
    backupRow().performLongClick()
    screens.idle()
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    screens.idle()
    assertFalse(backup.file.exists())
  }

  @Test
  fun aBackupWithAnUnknownKeyImportsTheKnownOnes() {
    // The theme is stored by a getter of its own and was never changed here.
    val json = """{"isLoggingEnabled":true,"baseTheme":"Light","isHistoryEnabled":false,"search_home_config":"{\"showAll\":false}","KEY_FROM_A_NEWER_VERSION":5,"PREFERENCE_VERSION_CODE":363}"""
    // Set to true so that the switched-off setting can be seen to stay true.
    screens.preferences.isHistoryEnabled = true
    val import = openImport(openBackupAndRestore())
    import.binding.settingsCodeEditText.setText(SettingsBackupManager.encodeSettingsCode(json))
    import.binding.decodeButton.performClick()
    screens.idle()
    val rows = import.binding.recyclerView.layOut()
    // The JSON has six keys, and the list shows five rows.
    assertEquals(5, rows.childCount)
    // A setting switched off in the list is left as it is.
    (0 until rows.childCount).map { rows.getChildAt(it) }
        .single { it.findViewById<android.widget.TextView>(R.id.setting_key)!!.text.toString() == "isHistoryEnabled" }
        .findViewById<android.widget.CompoundButton>(R.id.setting_switch)!!.performClick()
    import.binding.importButton.performClick()
    screens.idle()

    // History was switched off in the list, so it keeps its earlier true.
    assertTrue(screens.preferences.isHistoryEnabled)
    assertTrue(screens.preferences.isLoggingEnabled)
    assertEquals(BaseTheme.Light, screens.preferences.baseTheme)
    // search_home_config is a JSON string nested inside the JSON, read back through
    // SearchHomeConfig.
    assertFalse(unnamed.SearchHomeConfig.load(screens.preferences.preferences).showAll)
    // The unknown key is not written, and the status text names it.
    assertFalse(screens.preferences.preferences.contains("KEY_FROM_A_NEWER_VERSION"))
    assertEquals(
        "Settings imported. Not imported: KEY_FROM_A_NEWER_VERSION",
        import.binding.statusText.text.toString(),
    )
  }

  /** Restored, the backup made before importing a key this version does not know reports nothing skipped. */
  @Test
  fun theBackupMadeBeforeImportingAnUnknownKeyRestoresCleanly() {
    val json = """{"isLoggingEnabled":true,"KEY_FROM_A_NEWER_VERSION":5,"PREFERENCE_VERSION_CODE":363}"""
    val import = openImport(openBackupAndRestore())
    import.binding.settingsCodeEditText.setText(SettingsBackupManager.encodeSettingsCode(json))
    import.binding.decodeButton.performClick()
    screens.idle()
    import.binding.importButton.performClick()
    screens.idle()
    assertTrue(screens.preferences.isLoggingEnabled)

    import.viewModel.readBackup(SettingsBackupManager(screens.activity).backupFiles.single())
    // readBackup loads the single backup, the one made before that import.
    screens.idle()
    import.binding.importButton.performClick()
    screens.idle()
    // The key had no value before the import, so restoring removes it.
    assertFalse(screens.preferences.preferences.contains("isLoggingEnabled"))
    // Nothing is reported as skipped.
    assertEquals("Settings imported.", import.binding.statusText.text.toString())
  }

  @Test
  fun textThatIsNoSettingsCodeIsRefused() {
    val import = openImport(openBackupAndRestore())
    import.binding.settingsCodeEditText.setText("not a code")
    import.binding.decodeButton.performClick()
    screens.idle()
    // The status text is shown with the refusal, and import stays disabled.
    assertEquals(View.VISIBLE, import.binding.statusText.visibility)
    assertEquals("This is not a settings code.", import.binding.statusText.text.toString())
    assertFalse(import.binding.importButton.isEnabled)
  }
}
