/*
 * Builds a four-row menu: the export and import rows each open their dialog in the child fragment
 * manager, and the other two rows navigate by destination id to the backups list and the
 * current-settings page.
 */
package com.quarerix.summit.settings.importAndExport

import androidx.navigation.fragment.findNavController
import com.quarerix.summit.fdroid.R
import unnamed.ImportExportSettingsSection
import unnamed.SettingItemModel
import unnamed.Transform

/** Backup and restore: export, import, the backups kept on the device and the current settings. */
class SettingsBackupAndRestoreFragment : Hilt_SettingsBackupAndRestoreFragment() {

  /**
   * Supplies the setting item behind each of the four rows.
   */
  lateinit var settings: ImportExportSettingsSection

  override fun getScreenTitle(): String = getString(R.string.backup_and_restore_settings)

  /**
   * The list's order is the order shown on screen.
   */
  override fun generateData(): List<SettingItemModel> =
      listOf(
          basicRow(
              settings.exportSettings,
              Transform { ExportSettingsDialogFragment().show(childFragmentManager, "ExportSettingsDialogFragment") },
          ),
          basicRow(
              settings.importSettings,
              Transform { ImportSettingsDialogFragment().show(childFragmentManager, "ImportSettingsDialogFragment") },
          ),
          basicRow(
              settings.manageInternalBackups,
              Transform { findNavController().navigate(R.id.manageInternalSettingsBackupsFragment) },
          ),
          basicRow(
              settings.viewCurrentSettings,
              Transform { findNavController().navigate(R.id.viewCurrentSettingsFragment) },
          ),
      )
}
