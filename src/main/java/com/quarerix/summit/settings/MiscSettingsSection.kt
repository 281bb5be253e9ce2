/*
 * Declares the misc screen's rows: two plain rows with a title and a description, then switch
 * rows, each found in search by a single keyword naming its preference. The number in each toggle
 * field's name reappears in its string resource and its keyword. Every row is created along with
 * the section, reading its strings from the given Context at that moment, and each switch draws
 * its id from nextId.
 */
package com.quarerix.summit.settings

import android.content.Context
import com.quarerix.summit.fdroid.R
import unnamed.SettingsItemList
import unnamed.SettingsPage

/**
 * The settings of the misc screen: the app's language, per-community settings, display density,
 * recent communities, the help hint and the other stored on/off options.
 */
class MiscSettingsSection(context: Context) : SettingsPage {

  /**
   * The language and per-community rows are built from a title and a description only, with no
   * preference key passed, unlike the switches that follow.
   */
  @JvmField
  val locale = BasicSettingItem(null, context.getString(R.string.language), context.getString(R.string.language_desc))

  @JvmField
  val perCommunitySettings =
      BasicSettingItem(null, context.getString(R.string.per_community_settings), context.getString(R.string.per_community_settings_desc))

  /**
   * The density and recent-communities switches carry a description; from the help hint on, the
   * switches pass null, so getDescription returns null for them.
   */
  @JvmField
  val useCustomDensity =
      OnOffSettingItem(null, context.getString(R.string.use_custom_density), context.getString(R.string.use_custom_density_desc), listOf("useCustomDensity"))

  @JvmField
  val trackRecentCommunities =
      OnOffSettingItem(null, context.getString(R.string.track_recent_communities), context.getString(R.string.track_recent_communities_desc), listOf("trackRecentCommunities"))

  @JvmField
  val showHelpAndFeedbackHint =
      OnOffSettingItem(null, context.getString(R.string.show_help_and_feedback_hint), null, listOf("showHelpAndFeedbackHint"))

  /**
   * Each toggle's keyword is its preference key, and settings search finds the row by it.
   */
  @JvmField
  val toggle56 =
      OnOffSettingItem(null, context.getString(R.string.misc_option_56), null, listOf("miscToggle56"))

  @JvmField
  val toggle57 =
      OnOffSettingItem(null, context.getString(R.string.misc_option_57), null, listOf("miscToggle57"))

  @JvmField
  val toggle72 =
      OnOffSettingItem(null, context.getString(R.string.misc_option_72), null, listOf("miscToggle72"))

  @JvmField
  val toggle80 =
      OnOffSettingItem(null, context.getString(R.string.misc_option_80), null, listOf("miscToggle80"))

  @JvmField
  val toggle81 =
      OnOffSettingItem(null, context.getString(R.string.misc_option_81), null, listOf("miscToggle81"))

  @JvmField
  val toggle102 =
      OnOffSettingItem(null, context.getString(R.string.misc_option_102), null, listOf("miscToggle102"))

  /**
   * Ids come from nextId as each field is initialized, in declaration order, so an id is tied to
   * the instance that made it; a second MiscSettingsSection gives the same rows new ids.
   */
  @JvmField
  val toggle103 =
      OnOffSettingItem(null, context.getString(R.string.misc_option_103), null, listOf("miscToggle103"))

  @JvmField
  val toggle108 =
      OnOffSettingItem(null, context.getString(R.string.misc_option_108), null, listOf("miscToggle108"))

  @JvmField
  val toggle122 =
      OnOffSettingItem(null, context.getString(R.string.misc_option_122), null, listOf("miscToggle122"))

  @JvmField
  val toggle126 =
      OnOffSettingItem(null, context.getString(R.string.misc_option_126), null, listOf("miscToggle126"))

  @JvmField
  val toggle132 =
      OnOffSettingItem(null, context.getString(R.string.misc_option_132), null, listOf("miscToggle132"))

  @JvmField
  val toggle134 =
      OnOffSettingItem(null, context.getString(R.string.misc_option_134), null, listOf("miscToggle134"))

  @JvmField
  val toggle140 =
      OnOffSettingItem(null, context.getString(R.string.misc_option_140), null, listOf("miscToggle140"))

  @JvmField
  val toggle142 =
      OnOffSettingItem(null, context.getString(R.string.misc_option_142), null, listOf("miscToggle142"))

  @JvmField
  val toggle145 =
      OnOffSettingItem(null, context.getString(R.string.misc_option_145), null, listOf("miscToggle145"))

  @JvmField
  val toggle150 =
      OnOffSettingItem(null, context.getString(R.string.misc_option_150), null, listOf("miscToggle150"))

  @JvmField
  val toggle157 =
      OnOffSettingItem(null, context.getString(R.string.misc_option_157), null, listOf("miscToggle157"))

  @JvmField
  val toggle162 =
      OnOffSettingItem(null, context.getString(R.string.misc_option_162), null, listOf("miscToggle162"))

  @JvmField
  val toggle163 =
      OnOffSettingItem(null, context.getString(R.string.misc_option_163), null, listOf("miscToggle163"))

  @JvmField
  val toggle164 =
      OnOffSettingItem(null, context.getString(R.string.misc_option_164), null, listOf("miscToggle164"))

  @JvmField
  val toggle167 =
      OnOffSettingItem(null, context.getString(R.string.misc_option_167), null, listOf("miscToggle167"))

  @JvmField
  val toggle168 =
      OnOffSettingItem(null, context.getString(R.string.misc_option_168), null, listOf("miscToggle168"))

  @JvmField
  val toggle172 =
      OnOffSettingItem(null, context.getString(R.string.misc_option_172), null, listOf("miscToggle172"))

  @JvmField
  val toggle173 =
      OnOffSettingItem(null, context.getString(R.string.misc_option_173), null, listOf("miscToggle173"))

  /**
   * Like the other sections, getItems returns a one-element list holding the SettingsItemList
   * class object.
   */
  override fun getItems(): List<*> = listOf(SettingsItemList::class)
}
