package com.quarerix.summit.settings.importAndExport

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarerix.summit.fdroid.R
import unnamed.ImportSettingItemPreviewArgs

/** Shows one setting in full: its key as the title, then its value and the type of the value. */
class ImportSettingItemPreviewDialogFragment : AppCompatDialogFragment() {

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val args = ImportSettingItemPreviewArgs.fromBundle(requireArguments())
    return MaterialAlertDialogBuilder(requireContext())
        .setTitle(args.settingKey)
        .setMessage(getString(R.string.setting_value_and_type, args.stringValue, args.type))
        .setPositiveButton(R.string.close, null)
        .create()
  }
}
