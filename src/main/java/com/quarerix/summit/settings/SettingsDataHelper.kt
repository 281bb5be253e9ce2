package com.quarerix.summit.settings

import android.content.Context
import com.quarerix.summit.fdroid.R
import unnamed.GeneralSettingsSection
import unnamed.SettingsPage

/** The settings of the inbox screen: how community items are shown in the inbox. */
class SettingsDataHelper(context: Context) : SettingsPage {

  /** Option ids are the stored values: 0 full rows, 1 compact rows. */
  @JvmField
  val inboxItemStyle =
      RadioGroupSettingItem(
          null,
          context.getString(R.string.inbox_item_style),
          null,
          SettingOptions(
              listOf(
                  RadioGroupSettingItem.RadioGroupOption(0, context.getString(R.string.inbox_item_style_full)),
                  RadioGroupSettingItem.RadioGroupOption(1, context.getString(R.string.inbox_item_style_compact)),
              ),
              0,
          ),
          listOf("inboxItemStyle"),
      )

  override fun getItems(): List<*> = listOf(GeneralSettingsSection::class)
}
