package com.quarerix.summit.settings

/** The choices of a radio group setting and the one picked when nothing is stored. */
data class SettingOptions(
    @JvmField val options: List<RadioGroupSettingItem.RadioGroupOption>,
    @JvmField val defaultValue: Int,
) {
  companion object {
    /** One option per (id, title) pair, in the order given. */
    @JvmStatic
    fun fromPairs(pairs: List<Pair<Int, String>>, defaultValue: Int): SettingOptions =
        SettingOptions(
            pairs.map { (id, title) -> RadioGroupSettingItem.RadioGroupOption(id, title) },
            defaultValue,
        )
  }
}
