package com.quarerix.summit.settings.perAccount

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.account.AccountManager
import kotlinx.coroutines.launch
import unnamed.AccountWrapper
import unnamed.PreferencesRepository

/** The account whose own settings the per-account screen shows. */
class SettingsPerAccountViewModel(
    private val accountManager: AccountManager,
    private val preferencesRepository: PreferencesRepository,
) : ViewModel() {

  /** The account with its settings; null until read, or when no stored account has the id. */
  val accountData = MutableLiveData<AccountWrapper?>(null)

  fun loadAccount(accountId: Long) {
    viewModelScope.launch {
      val account = accountManager.getAccounts().firstOrNull { it.id == accountId }
      accountData.value = account?.let { AccountWrapper(it, preferencesRepository.getForAccount(it)) }
    }
  }
}
