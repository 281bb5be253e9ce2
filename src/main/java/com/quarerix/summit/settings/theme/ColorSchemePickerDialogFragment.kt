package com.quarerix.summit.settings.theme

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarerix.summit.account.Account
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.preferences.AppPreferences
import com.quarerix.summit.preferences.ThemeManager
import unnamed.ColorSchemePickerDialogFragmentArgs
import unnamed.PreferencesRepository

/**
 * Picks the app's colour scheme, or one account's when the arguments name an account. Picking
 * one turns Material You off, since its wallpaper colours would replace the scheme; the activity is
 * recreated so that its screens take the new colours.
 */
class ColorSchemePickerDialogFragment : Hilt_ColorSchemePickerDialogFragment() {

  lateinit var preferencesRepository: PreferencesRepository

  lateinit var preferences: AppPreferences

  lateinit var themeManager: ThemeManager

  private val args: ColorSchemePickerDialogFragmentArgs by navArgs()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    preferences = preferencesRepository.getForAccount(args.account)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
      MaterialAlertDialogBuilder(requireContext())
          .setTitle(R.string.color_scheme)
          .setSingleChoiceItems(resources.getStringArray(R.array.color_schemes), preferences.colorScheme) { _, which ->
            onColorSchemeSelected(which)
          }
          .create()

  private fun onColorSchemeSelected(colorScheme: Int) {
    preferences.colorScheme = colorScheme
    preferences.useMaterialYou = false
    themeManager.applyTheme()
    dismiss()
    activity?.recreate()
  }

  companion object {
    fun newInstance(account: Account?): ColorSchemePickerDialogFragment =
        ColorSchemePickerDialogFragment().apply { arguments = bundleOf("account" to account) }
  }
}
