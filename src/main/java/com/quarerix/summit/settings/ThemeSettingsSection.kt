/*
 * Declares the theme page's three settings: a base theme choice, an on/off switch and a plain row,
 * which the settings search reads from these fields.
 */
package com.quarerix.summit.settings

import android.content.Context
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.preferences.BaseTheme
import unnamed.SettingsItemList
import unnamed.SettingsPage

/** The settings of the theme screen. Base theme option ids are BaseTheme ordinals. */
class ThemeSettingsSection(context: Context) : SettingsPage {

  /**
   * Option ids are BaseTheme ordinals worked out at run time, so they follow the enum's
   * declaration order; the preselected option is Dark.
   */
  @JvmField
  val baseTheme =
      RadioGroupSettingItem(
          null,
          context.getString(R.string.base_theme),
          null,
          SettingOptions(
              listOf(
                  RadioGroupSettingItem.RadioGroupOption(BaseTheme.UseSystem.ordinal, context.getString(R.string.use_system_theme)),
                  RadioGroupSettingItem.RadioGroupOption(BaseTheme.Light.ordinal, context.getString(R.string.light_theme)),
                  RadioGroupSettingItem.RadioGroupOption(BaseTheme.Dark.ordinal, context.getString(R.string.dark_theme)),
              ),
              BaseTheme.Dark.ordinal,
          ),
          listOf("baseTheme"),
      )

  @JvmField
  val useMaterialYou =
      OnOffSettingItem(
          null,
          context.getString(R.string.material_you),
          context.getString(R.string.material_you_desc),
          listOf("useMaterialYou"),
      )

  /**
   * Unlike the two settings above, this one holds no choice or switch state; it is a plain row
   * with a title and a description.
   */
  @JvmField
  val colorScheme =
      BasicSettingItem(
          null,
          context.getString(R.string.color_scheme),
          context.getString(R.string.color_scheme_desc),
          listOf("colorScheme"),
      )

  /**
   * getItems returns the SettingsItemList class, not these fields; the search reads the fields
   * through SettingsPageUtils.getItems instead.
   */
  override fun getItems(): List<*> = listOf(SettingsItemList::class)
}
