package com.quarerix.summit.settings.theme

import com.quarerix.summit.fdroid.R
import com.quarerix.summit.preferences.BaseTheme
import com.quarerix.summit.settings.ThemeSettingsSection
import unnamed.SettingItemModel
import unnamed.Transform
import unnamed.ValueSupplier

/** Theme settings: the light or dark base of the theme and the wallpaper colours. */
class SettingsThemeFragment : Hilt_SettingsThemeFragment() {

  lateinit var settings: ThemeSettingsSection

  override fun getScreenTitle(): String = getString(R.string.theme)

  override fun generateData(): List<SettingItemModel> =
      listOf(
          radioRow(settings.baseTheme, ValueSupplier { preferences.baseTheme.ordinal }) { _, optionId ->
            preferences.baseTheme = BaseTheme.entries[optionId as Int]
            themeController.applyTheme()
          },
          onOffRow(
              settings.useMaterialYou,
              ValueSupplier { preferences.useMaterialYou },
              Transform { preferences.useMaterialYou = it as Boolean },
          ),
      )
}
