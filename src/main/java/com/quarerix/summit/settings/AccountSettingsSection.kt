/*
 * Builds the accounts screen's description row and block list row from the context's strings at
 * construction. getItems returns a one-element list holding the SettingsItemList class.
 */
package com.quarerix.summit.settings

import android.content.Context
import com.quarerix.summit.fdroid.R
import unnamed.SettingsItemList
import unnamed.SettingsPage

/** The rows of the accounts screen. */
class AccountSettingsSection(context: Context) : SettingsPage {

  @JvmField
  val accountsDescription =
      DescriptionSettingItem(SettingItem.nextId(), "", context.getString(R.string.accounts_settings_desc))

  @JvmField
  val blockList =
      BasicSettingItem(null, context.getString(R.string.block_list), context.getString(R.string.block_list_desc))

  override fun getItems(): List<*> = listOf(SettingsItemList::class)
}
