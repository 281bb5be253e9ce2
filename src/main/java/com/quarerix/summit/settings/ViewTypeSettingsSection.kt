package com.quarerix.summit.settings

import android.content.Context
import com.quarerix.summit.fdroid.R
import unnamed.SettingsItemList
import unnamed.SettingsPage

/** The settings of the post appearance (view type) screen. */
class ViewTypeSettingsSection(context: Context) : SettingsPage {

  @JvmField
  val resetViewType =
      BasicSettingItem(
          null,
          context.getString(R.string.reset_view_to_default_styles),
          context.getString(R.string.reset_view_to_default_styles_desc),
      )

  override fun getItems(): List<*> = listOf(SettingsItemList::class)
}
