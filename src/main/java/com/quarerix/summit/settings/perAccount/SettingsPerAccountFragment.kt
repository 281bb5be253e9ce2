/*
 * Loads one account through SettingsPerAccountViewModel and lists the account's settings pages;
 * the title and rows are rebuilt each time the account data changes.
 */
package com.quarerix.summit.settings.perAccount

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.quarerix.summit.fdroid.R
import unnamed.AccountSettingsNavigator
import unnamed.SettingItemModel
import unnamed.SettingsItemList

/**
 * The settings of one account (argument "accountId"): its theme, its post list settings and the
 * list of the settings it overrides.
 */
class SettingsPerAccountFragment : Hilt_SettingsPerAccountFragment() {

  lateinit var settings: SettingsItemList

  private val viewModel: SettingsPerAccountViewModel by viewModels()

  /**
   * Until the account is loaded, or if no account has the id, the generic title is shown.
   */
  override fun getScreenTitle(): String =
      viewModel.accountData.value?.account?.name ?: getString(R.string.summit_account_settings)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    viewModel.accountData.observe(viewLifecycleOwner) {
      binding.toolbar.title = getScreenTitle()
      refresh()
    }
    // The view model outlives the view, so a recreated view reuses the loaded account instead of
    // loading it again.
    if (viewModel.accountData.value == null) {
      viewModel.loadAccount(requireArguments().getLong(ARG_ACCOUNT_ID))
    }
  }

  override fun generateData(): List<SettingItemModel> {
    // No rows until the account is loaded; the observer above calls refresh once it is.
    val accountData = viewModel.accountData.value ?: return emptyList()
    val description = settings.perAccountSetting
    // A header row with the section's description, then three rows that differ only in their
    // setting and the number given to AccountSettingsNavigator.
    return listOf(
        SettingItemModel(description, "", description.description, 0, true, null, null, null),
        basicRow(settings.themeSetting, AccountSettingsNavigator(accountData, this, 0)),
        basicRow(settings.postListSetting, AccountSettingsNavigator(accountData, this, 1)),
        basicRow(settings.manageSettingsItem, AccountSettingsNavigator(accountData, this, 2)),
    )
  }

  companion object {
    const val ARG_ACCOUNT_ID = "accountId"
  }
}
