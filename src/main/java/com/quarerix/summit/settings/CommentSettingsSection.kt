package com.quarerix.summit.settings

import android.content.Context
import com.quarerix.summit.fdroid.R
import unnamed.SettingsPage

/** The filter rows of the post and comments screen: comments hidden by keyword, instance or user. */
class CommentSettingsSection(context: Context) : SettingsPage {

  @JvmField
  val keywordFilters = BasicSettingItem(null, context.getString(R.string.keyword_filters), context.getString(R.string.keyword_filters_desc))

  @JvmField
  val instanceFilters = BasicSettingItem(null, context.getString(R.string.instance_filters), context.getString(R.string.instance_filters_desc))

  @JvmField
  val userFilters = BasicSettingItem(null, context.getString(R.string.user_filters), context.getString(R.string.user_filters_desc))

  override fun getItems(): List<*> = listOf(PostSettingsSection::class)
}
