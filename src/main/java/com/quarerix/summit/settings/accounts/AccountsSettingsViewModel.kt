package com.quarerix.summit.settings.accounts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.account.Account
import com.quarerix.summit.account.AccountManager
import kotlinx.coroutines.launch

/** The accounts signed in on this device, for the accounts settings screen. */
class AccountsSettingsViewModel(private val accountManager: AccountManager) : ViewModel() {

  /** The stored accounts; null until they were read. */
  val accounts = MutableLiveData<List<Account>?>(null)

  init {
    loadAccounts()
  }

  fun loadAccounts() {
    viewModelScope.launch { accounts.value = accountManager.getAccounts() }
  }
}
