package com.quarerix.summit.settings.accounts

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.settings.AccountSettingsSection
import com.quarerix.summit.settings.BasicSettingItem
import unnamed.SettingItemModel
import unnamed.SettingsAccountsClickHandler
import unnamed.Transform

/**
 * The accounts signed in on this device, one row each; a tap opens that account's own settings.
 */
class SettingsAccountsFragment : Hilt_SettingsAccountsFragment() {

  lateinit var settings: AccountSettingsSection

  private val viewModel: AccountsSettingsViewModel by viewModels()

  /** The row of each account, by account id, kept so a row keeps its id across refreshes. */
  private val accountRows = HashMap<Long, BasicSettingItem>()

  override fun getScreenTitle(): String = getString(R.string.summit_account_settings)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    viewModel.accounts.observe(viewLifecycleOwner) { refresh() }
  }

  override fun onResume() {
    super.onResume()
    viewModel.loadAccounts()
  }

  override fun generateData(): List<SettingItemModel> {
    val description = settings.accountsDescription
    val rows = mutableListOf(SettingItemModel(description, "", description.description, 0, true, null, null, null))
    for (account in viewModel.accounts.value.orEmpty()) {
      val item = accountRows.getOrPut(account.id) { BasicSettingItem(R.drawable.outline_account_circle_24, account.name, account.instance) }
      rows += basicRow(item, Transform { SettingsAccountsClickHandler(this, 0).apply2(account) })
    }
    return rows
  }
}
