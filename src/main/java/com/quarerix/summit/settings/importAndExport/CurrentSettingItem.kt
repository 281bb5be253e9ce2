package com.quarerix.summit.settings.importAndExport

/** One stored setting as the current settings list shows it: its key and its value as text. */
data class CurrentSettingItem(val key: String, val value: String)
