package com.quarerix.summit.settings.postAndComments

import android.os.Bundle
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.settings.ActionsSettingsSection
import com.quarerix.summit.settings.CommentSettingsSection
import com.quarerix.summit.settings.OnOffSettingItem
import com.quarerix.summit.settings.PostSettingsSection
import com.quarerix.summit.util.appComponent
import unnamed.SettingItemModel
import unnamed.SettingsPostAndCommentsFragmentArgs
import unnamed.SettingsPostAndCommentsClickHandler
import unnamed.ValueSupplier

/**
 * Post and comments settings: the way to their appearance, how posts and comments behave, one
 * switch per stored option, and the ways to the post and comment quick actions and the comment filter lists (keywords,
 * instances, users). Opened with an "account"
 * argument, the switches change that account's settings only.
 */
class SettingsPostAndCommentsFragment : Hilt_SettingsPostAndCommentsFragment() {

  lateinit var postAndCommentsHelper: PostSettingsSection

  private val commentSettings by lazy { CommentSettingsSection(requireContext()) }

  private val actionsSettings by lazy { ActionsSettingsSection(requireContext()) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Without an account, the app's own values, which the page writes, not the account in use's over them.
    preferences = appComponent().preferencesRepositoryProvider.get()
        .getForAccount(SettingsPostAndCommentsFragmentArgs.fromBundle(arguments ?: Bundle()).account)
  }

  override fun getScreenTitle(): String = getString(R.string.post_and_comments_appearance)

  override fun generateData(): List<SettingItemModel> {
    val s = postAndCommentsHelper
    val p = preferences
    return listOf(
        basicRow(s.appearance, SettingsPostAndCommentsClickHandler(this, 0)),
        toggle(s.toggle78, 1) { p.postAndCommentsToggle78 },
        toggle(s.toggle97, 2) { p.postAndCommentsToggle97 },
        toggle(s.toggle40, 4) { p.postAndCommentsToggle40 },
        toggle(s.toggle153, 5) { p.postAndCommentsToggle153 },
        toggle(s.toggle82, 6) { p.postAndCommentsToggle82 },
        toggle(s.toggle83, 7) { p.postAndCommentsToggle83 },
        toggle(s.toggle146, 8) { p.postAndCommentsToggle146 },
        toggle(s.toggle85, 9) { p.postAndCommentsToggle85 },
        toggle(s.toggle119, 13) { p.postAndCommentsToggle119 },
        toggle(s.toggle133, 15) { p.postAndCommentsToggle133 },
        toggle(s.toggle41, 16) { p.postAndCommentsToggle41 },
        // Any action the click handler has no case for writes postAndCommentsToggle42.
        toggle(s.toggle42, 17) { p.postAndCommentsToggle42 },
        basicRow(actionsSettings.postQuickActions, SettingsPostAndCommentsClickHandler(this, 14)),
        basicRow(actionsSettings.customQuickActions, SettingsPostAndCommentsClickHandler(this, 3)),
        basicRow(commentSettings.keywordFilters, SettingsPostAndCommentsClickHandler(this, 10)),
        basicRow(commentSettings.instanceFilters, SettingsPostAndCommentsClickHandler(this, 11)),
        basicRow(commentSettings.userFilters, SettingsPostAndCommentsClickHandler(this, 12)),
    )
  }

  private fun toggle(item: OnOffSettingItem, action: Int, value: () -> Boolean): SettingItemModel =
      onOffRow(item, ValueSupplier { value() }, SettingsPostAndCommentsClickHandler(this, action))
}
