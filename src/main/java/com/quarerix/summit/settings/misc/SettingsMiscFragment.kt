/*
 * Lists 28 rows in screen order: the language row first, then 27 on/off rows. toggle pairs each
 * row with a lambda that reads its preference and with a callback whose kind number picks the
 * handling; kinds 1 to 29 each appear once, except 27.
 */
package com.quarerix.summit.settings.misc

import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.RecentCommunityManager
import com.quarerix.summit.settings.MiscSettingsSection
import com.quarerix.summit.settings.OnOffSettingItem
import unnamed.SettingItemModel
import unnamed.SettingsMiscCallback
import unnamed.ValueSupplier

/**
 * Misc settings: the app's language, custom density, whether recent communities are tracked (off
 * also forgets them), the help hint and the other on/off options. Each row writes its setting
 * through [SettingsMiscCallback] of the row's kind.
 */
class SettingsMiscFragment : Hilt_SettingsMiscFragment() {

  /**
   * Supplies the setting item behind each row.
   */
  lateinit var settings: MiscSettingsSection

  lateinit var recentCommunityManager: RecentCommunityManager

  override fun getScreenTitle(): String = getString(R.string.misc)

  /**
   * Each lambda reads p when it is invoked, not when this list is built.
   */
  override fun generateData(): List<SettingItemModel> {
    val s = settings
    val p = preferences
    // Per-community settings (kind 27) are not listed: their screen is not in the app.
    return listOf(
        basicRow(s.locale, SettingsMiscCallback(this, 10)),
        toggle(s.useCustomDensity, 2) { p.useCustomDensity },
        toggle(s.trackRecentCommunities, 18) { p.trackRecentCommunities },
        toggle(s.showHelpAndFeedbackHint, 7) { p.showHelpAndFeedbackHint },
        toggle(s.toggle56, 28) { p.miscToggle56 },
        toggle(s.toggle57, 16) { p.miscToggle57 },
        toggle(s.toggle72, 29) { p.miscToggle72 },
        toggle(s.toggle80, 1) { p.miscToggle80 },
        toggle(s.toggle81, 3) { p.miscToggle81 },
        toggle(s.toggle102, 4) { p.miscToggle102 },
        toggle(s.toggle103, 5) { p.miscToggle103 },
        toggle(s.toggle108, 6) { p.miscToggle108 },
        toggle(s.toggle122, 8) { p.miscToggle122 },
        toggle(s.toggle126, 9) { p.miscToggle126 },
        toggle(s.toggle132, 11) { p.miscToggle132 },
        toggle(s.toggle134, 12) { p.miscToggle134 },
        toggle(s.toggle140, 13) { p.miscToggle140 },
        toggle(s.toggle142, 14) { p.miscToggle142 },
        toggle(s.toggle145, 15) { p.miscToggle145 },
        toggle(s.toggle150, 17) { p.miscToggle150 },
        toggle(s.toggle157, 19) { p.miscToggle157 },
        toggle(s.toggle162, 20) { p.miscToggle162 },
        toggle(s.toggle163, 21) { p.miscToggle163 },
        toggle(s.toggle164, 22) { p.miscToggle164 },
        toggle(s.toggle167, 23) { p.miscToggle167 },
        toggle(s.toggle168, 24) { p.miscToggle168 },
        toggle(s.toggle172, 25) { p.miscToggle172 },
        toggle(s.toggle173, 26) { p.miscToggle173 },
    )
  }

  /**
   * Wraps the lambda in a ValueSupplier and builds the callback for kind; the custom density row,
   * for example, gets kind 2, so its switch goes through SettingsMiscCallback(this, 2).
   */
  private fun toggle(item: OnOffSettingItem, kind: Int, value: () -> Boolean): SettingItemModel =
      onOffRow(item, ValueSupplier { value() }, SettingsMiscCallback(this, kind))
}
