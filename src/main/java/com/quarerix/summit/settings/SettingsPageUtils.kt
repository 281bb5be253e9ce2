package com.quarerix.summit.settings

import unnamed.SettingsPage

/** Reads the settings a settings page holds. */
object SettingsPageUtils {

  /** The page's settings: each field of the page that holds a setting, in declaration order. */
  @JvmStatic
  fun getItems(page: SettingsPage): List<SettingItem> =
      page.javaClass.declaredFields
          .filter { SettingItem::class.java.isAssignableFrom(it.type) }
          .mapNotNull { field ->
            field.isAccessible = true
            field.get(page) as SettingItem?
          }
}
