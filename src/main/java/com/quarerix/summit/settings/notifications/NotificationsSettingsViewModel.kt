package com.quarerix.summit.settings.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.account.Account
import com.quarerix.summit.account.AccountManager
import com.quarerix.summit.notifications.NotificationsManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** The notifications page's state: the stored accounts, each with its own notification switch. */
class NotificationsSettingsViewModel(
    private val accountManager: AccountManager,
    @JvmField val notificationsManager: NotificationsManager,
) : ViewModel() {

  private val _accounts = MutableStateFlow<List<Account>>(emptyList())

  val accounts: StateFlow<List<Account>> = _accounts.asStateFlow()

  init {
    // An account signed in or out (from the You screen, over this page) has its row, or has it no more.
    viewModelScope.launch { accountManager.currentAccount.collect { _accounts.value = accountManager.getAccounts() } }
  }
}
