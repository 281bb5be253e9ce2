package com.quarerix.summit.settings.importAndExport

import android.view.View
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

/** J53: settings exported as a code import back; a backup with an unknown key imports the rest. */
@RunWith(RobolectricTestRunner::class)
class SettingsBackupTest {
  private val screens = SettingsScreens()

  @After fun tearDown() = screens.stop()

  private fun openBackupAndRestore(): SettingsBackupAndRestoreFragment {
    screens.openSettings().binding.recyclerView.row("Backup and restore").performClick()
    return screens.current() as SettingsBackupAndRestoreFragment
  }

  private fun openImport(page: SettingsBackupAndRestoreFragment): ImportSettingsDialogFragment {
    page.binding.recyclerView.row("Import settings").performClick()
    screens.idle()
    return page.childFragmentManager.findFragmentByTag("ImportSettingsDialogFragment") as ImportSettingsDialogFragment
  }

  @Test
  fun exportedSettingsImportBack() {
    screens.preferences.isHistoryEnabled = false
    screens.preferences.inboxItemStyle = 1
    val page = openBackupAndRestore()
    page.binding.recyclerView.row("Export settings").performClick()
    screens.idle()
    val export = page.childFragmentManager.findFragmentByTag("ExportSettingsDialogFragment") as ExportSettingsDialogFragment
    val code = export.binding.settingsCode.text.toString()
    export.binding.closeButton.performClick()

    screens.preferences.isHistoryEnabled = true
    screens.preferences.inboxItemStyle = 0

    val import = openImport(page)
    import.binding.settingsCodeEditText.setText(code)
    import.binding.decodeButton.performClick()
    screens.idle()
    assertTrue(import.binding.recyclerView.layOut().childCount >= 2)
    import.binding.importButton.performClick()
    screens.idle()

    assertFalse(screens.preferences.isHistoryEnabled)
    assertEquals(1, screens.preferences.inboxItemStyle)
    assertEquals("Settings imported.", import.binding.statusText.text.toString())
    assertEquals(1, SettingsBackupManager(screens.activity).backupFiles.size)
  }

  @Test
  fun aBackupWithAnUnknownKeyImportsTheKnownOnes() {
    val json = """{"isLoggingEnabled":true,"KEY_FROM_A_NEWER_VERSION":5,"PREFERENCE_VERSION_CODE":363}"""
    val import = openImport(openBackupAndRestore())
    import.binding.settingsCodeEditText.setText(SettingsBackupManager.encodeSettingsCode(json))
    import.binding.decodeButton.performClick()
    screens.idle()
    assertEquals(2, import.binding.recyclerView.layOut().childCount)
    import.binding.importButton.performClick()
    screens.idle()

    assertTrue(screens.preferences.isLoggingEnabled)
    assertFalse(screens.preferences.preferences.contains("KEY_FROM_A_NEWER_VERSION"))
    assertEquals(
        "Settings imported. Not imported: KEY_FROM_A_NEWER_VERSION",
        import.binding.statusText.text.toString(),
    )
  }

  @Test
  fun textThatIsNoSettingsCodeIsRefused() {
    val import = openImport(openBackupAndRestore())
    import.binding.settingsCodeEditText.setText("not a code")
    import.binding.decodeButton.performClick()
    screens.idle()
    assertEquals(View.VISIBLE, import.binding.statusText.visibility)
    assertEquals("This is not a settings code.", import.binding.statusText.text.toString())
    assertFalse(import.binding.importButton.isEnabled)
  }
}
