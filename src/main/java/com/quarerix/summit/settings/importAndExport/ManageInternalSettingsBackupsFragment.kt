/*
 * Lists the backup files the settings backup manager finds, newest modification time first, under
 * a description row. Each backup row shows its modification time as title and its file name as
 * description, and a tap opens the import dialog for that file's path. A long press looks the
 * backup up again by that file name, asks for confirmation, deletes it and rebuilds the list
 * through refresh, which runs generateData again.
 */
package com.quarerix.summit.settings.importAndExport

import androidx.core.os.bundleOf
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarerix.summit.fdroid.R
import java.text.DateFormat
import java.util.Date
import unnamed.BackupInfo
import unnamed.SettingItemModel
import unnamed.SettingsBackupManager
import unnamed.Transform
import unnamed.ValueSupplier

/**
 * The settings backups kept on the device, newest first. A tap imports a backup (after showing
 * what it holds); a long press offers to delete it.
 */
class ManageInternalSettingsBackupsFragment : Hilt_ManageInternalSettingsBackupsFragment() {

  lateinit var settingsBackupManager: SettingsBackupManager

  lateinit var settings: com.quarerix.summit.settings.BackupSettingsSection

  override fun getScreenTitle(): String = getString(R.string.manage_internal_settings_backups)

  override fun generateData(): List<SettingItemModel> {
    // The sort is stable, so files modified at the same time keep the manager's order; files
    // modified at 200 and 100 list the one at 200 first.
    val backups = settingsBackupManager.getBackupFiles().sortedByDescending { it.file.lastModified() }
    val rows = ArrayList<SettingItemModel>()
    rows.add(
        SettingItemModel(
            settings.backupsDescription,
            "",
            settings.backupsDescription.description,
            0,
            false,
            null,
            null,
            null,
        ),
    )
    for (backup in backups) {
      val item =
          com.quarerix.summit.settings.TextValueSettingItem(
              DateFormat.getDateTimeInstance().format(Date(backup.file.lastModified())),
              backup.file.name,
          )
      // The row's description is the file name, and confirmDelete relies on this to find the
      // backup again.
      rows.add(
          textRow(item, item.title, item.description, ValueSupplier { null }, Transform { openBackup(backup) }),
      )
    }
    return rows
  }

  override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    adapter.onLongPress = { position -> confirmDelete(position) }
  }

  private fun openBackup(backup: BackupInfo) {
    val dialog = ImportSettingsDialogFragment()
    // Only the absolute path goes into the arguments, which the fragment framework keeps, so a
    // recreated dialog still knows which backup to read.
    dialog.arguments = bundleOf(ImportSettingsDialogFragment.ARG_BACKUP_PATH to backup.file.absolutePath)
    dialog.show(childFragmentManager, "ImportSettingsDialogFragment")
  }

  private fun confirmDelete(model: SettingItemModel) {
    // The files are read afresh rather than kept from generateData; if no file of that name is
    // found any more, no dialog is shown.
    val backup =
        settingsBackupManager.getBackupFiles().firstOrNull { it.file.name == model.description } ?: return
    MaterialAlertDialogBuilder(requireContext())
        .setMessage(R.string.delete_backup_confirm)
        .setPositiveButton(R.string.delete) { _, _ ->
          settingsBackupManager.deleteBackup(backup)
          refresh()
        }
        .setNegativeButton(R.string.cancel, null)
        .show()
  }
}
