/*
 * Lists the font names from R.array.fonts with the stored font checked. It stores the tapped
 * position in the preferences of the account named in the arguments, or the app's when none is
 * named. It then applies the theme and recreates the activity.
 */
package com.quarerix.summit.settings.theme

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarerix.summit.account.Account
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.preferences.AppPreferences
import com.quarerix.summit.preferences.ThemeManager
import unnamed.FragmentArgsProvider
import unnamed.PreferencesRepository

/**
 * Picks the font of the app's text, or of one account's when the arguments name an account. The
 * activity is recreated so that its text takes the new font.
 */
class FontPickerDialogFragment : Hilt_FontPickerDialogFragment() {

  lateinit var preferencesRepository: PreferencesRepository

  lateinit var preferences: AppPreferences

  lateinit var themeManager: ThemeManager

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // An absent or null "account" entry gives getForAccount(null), which replaces the injected
    // preferences for the rest of the dialog.
    val args = FragmentArgsProvider(this, 0).get() as Bundle
    preferences = preferencesRepository.getForAccount(BundleCompat.getSerializable(args, "account", Account::class.java))
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
      MaterialAlertDialogBuilder(requireContext())
          .setTitle(R.string.font)
          .setSingleChoiceItems(resources.getStringArray(R.array.fonts), preferences.font) { _, which ->
            onFontSelected(which)
          }
          .create()

  /**
   * font is the tapped position in R.array.fonts, stored as is, so the stored value is meaningful
   * only against that array's order.
   */
  private fun onFontSelected(font: Int) {
    preferences.font = font
    dismiss()
    themeManager.applyTheme()
    activity?.recreate()
  }

  companion object {
    fun newInstance(account: Account?): FontPickerDialogFragment =
        FontPickerDialogFragment().apply { arguments = bundleOf("account" to account) }
  }
}
