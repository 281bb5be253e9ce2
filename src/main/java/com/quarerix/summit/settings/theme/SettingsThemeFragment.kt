package com.quarerix.summit.settings.theme

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import com.quarerix.summit.account.Account
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.preferences.BaseTheme
import com.quarerix.summit.settings.ThemeSettingsSection
import unnamed.FontSettingsSection
import unnamed.FragmentArgumentsProvider
import unnamed.PreferencesRepository
import unnamed.SettingItemModel
import unnamed.Transform
import unnamed.ValueSupplier

/**
 * Theme settings: the light or dark base of the theme, the wallpaper colours, the colour scheme
 * and the font. Opened with an "account" argument, the page changes that account's theme only.
 */
class SettingsThemeFragment : Hilt_SettingsThemeFragment() {

  lateinit var settings: ThemeSettingsSection

  lateinit var fontSettings: FontSettingsSection

  lateinit var preferencesRepository: PreferencesRepository

  /** The account whose theme the page changes; null for the app's theme. */
  private var account: Account? = null

  /** A picker dialog changes a setting on its own: the rows then show the new value. */
  private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> refresh() }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val args = FragmentArgumentsProvider(this, 0).get() as Bundle?
    account = args?.let { BundleCompat.getSerializable(it, ARG_ACCOUNT, Account::class.java) }
    // The app's page shows the app's own values, which it writes, not those the account in use keeps over them.
    preferences = preferencesRepository.getForAccount(account)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    preferences.preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
  }

  override fun onDestroyView() {
    preferences.preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener)
    super.onDestroyView()
  }

  override fun getScreenTitle(): String = getString(R.string.theme)

  override fun generateData(): List<SettingItemModel> {
    val colorSchemes = resources.getStringArray(R.array.color_schemes)
    val fonts = resources.getStringArray(R.array.fonts)
    return listOf(
        radioRow(settings.baseTheme, ValueSupplier { preferences.baseTheme.ordinal }) { _, optionId ->
          preferences.baseTheme = BaseTheme.entries[optionId as Int]
          themeController.applyTheme()
        },
        onOffRow(
            settings.useMaterialYou,
            ValueSupplier { preferences.useMaterialYou },
            Transform {
              preferences.useMaterialYou = it as Boolean
              // The colour scheme is laid over the activity's theme when it is made.
              activity?.recreate()
            },
        ),
        textRow(
            settings.colorScheme,
            settings.colorScheme.title,
            settings.colorScheme.description,
            ValueSupplier { colorSchemes.getOrNull(preferences.colorScheme) },
            Transform { ColorSchemePickerDialogFragment.newInstance(account).show(childFragmentManager, "ColorSchemePicker") },
        ),
        textRow(
            fontSettings.font,
            fontSettings.font.title,
            fontSettings.font.description,
            ValueSupplier { fonts.getOrNull(preferences.font) },
            Transform { FontPickerDialogFragment.newInstance(account).show(childFragmentManager, "FontPicker") },
        ),
    )
  }

  companion object {
    const val ARG_ACCOUNT = "account"
  }
}
