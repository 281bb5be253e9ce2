/*
 * Declares the view type page: six sliders and a reset row, which the settings search finds
 * through these fields.
 */
package com.quarerix.summit.settings

import android.content.Context
import com.quarerix.summit.fdroid.R
import unnamed.SettingsItemList
import unnamed.SettingsPage

/** The settings of the post appearance (view type) screen: text sizes (sp) and margins (dp). */
class ViewTypeSettingsSection(context: Context) : SettingsPage {

  /**
   * Text sizes run from 8 to 32 in steps of 1, so each of these sliders has 25 positions.
   */
  @JvmField val headerTextSize = SliderSettingItem(context.getString(R.string.header_text_size), 8f, 32f, 1f)

  @JvmField val titleTextSize = SliderSettingItem(context.getString(R.string.title_text_size), 8f, 32f, 1f)

  @JvmField val contentTextSize = SliderSettingItem(context.getString(R.string.content_text_size), 8f, 32f, 1f)

  @JvmField val footerTextSize = SliderSettingItem(context.getString(R.string.footer_text_size), 8f, 32f, 1f)

  /**
   * Margins start at 0 rather than 8, giving 33 positions from 0 to 32.
   */
  @JvmField val horizontalMargin = SliderSettingItem(context.getString(R.string.horizontal_margin), 0f, 32f, 1f)

  @JvmField val verticalMargin = SliderSettingItem(context.getString(R.string.vertical_margin), 0f, 32f, 1f)

  @JvmField
  val resetViewType =
      BasicSettingItem(
          null,
          context.getString(R.string.reset_view_to_default_styles),
          context.getString(R.string.reset_view_to_default_styles_desc),
      )

  /**
   * As on the theme page, getItems names SettingsItemList rather than listing these fields.
   */
  override fun getItems(): List<*> = listOf(SettingsItemList::class)
}
