package com.quarerix.summit.settings.importAndExport

/**
 * What a settings backup holds, read for showing before it is imported: each key with its value
 * as text and the kind of value, in the backup's order, plus the backup's JSON itself.
 */
class SettingsDataPreview(
  @JvmField val keyToValue: Map<String, String>,
  @JvmField val keyToType: Map<String, String>,
  @JvmField val rawJson: String,
)
