/*
 * Builds the gesture screen's rows once, reading every label from the given Context, so the text
 * follows that Context's locale at construction time; the radio row draws a fresh id from nextId.
 */
package com.quarerix.summit.settings

import android.content.Context
import com.quarerix.summit.fdroid.R
import unnamed.SettingsItemList
import unnamed.SettingsPage

/** The settings of the gestures screen: what a long press on the feed's button does. */
class GestureSettingsHelper(context: Context) : SettingsPage {

  /** Option ids are the values LongClickAction acts on. */
  @JvmField
  val fabLongPressAction =
      RadioGroupSettingItem(
          null,
          context.getString(R.string.fab_long_press_action),
          context.getString(R.string.fab_long_press_action_desc),
          SettingOptions(
              listOf(
                  RadioGroupSettingItem.RadioGroupOption(0, context.getString(R.string.do_nothing)),
                  RadioGroupSettingItem.RadioGroupOption(1, context.getString(R.string.create_post)),
                  RadioGroupSettingItem.RadioGroupOption(2, context.getString(R.string.hide_read)),
                  RadioGroupSettingItem.RadioGroupOption(3, context.getString(R.string.toggle_nsfw_mode)),
                  RadioGroupSettingItem.RadioGroupOption(4, context.getString(R.string.toggle_hide_read)),
                  RadioGroupSettingItem.RadioGroupOption(5, context.getString(R.string.refresh)),
                  RadioGroupSettingItem.RadioGroupOption(6, context.getString(R.string.back_to_the_beginning)),
              ),
              0,
          ),
          listOf("communityFabLongPressAction"),
      )

  /**
   * The long-press group above has defaultValue 0, so with nothing stored the option with id 0 is
   * the one checked; the haptics row passes no preference key, only a title and a description.
   */
  @JvmField
  val haptics =
      BasicSettingItem(null, context.getString(R.string.haptics), context.getString(R.string.haptics_desc))

  /**
   * getItems returns a one-element list holding the SettingsItemList class object, not the rows
   * themselves.
   */
  override fun getItems(): List<*> = listOf(SettingsItemList::class)
}
