package com.quarerix.summit.accountUi

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.account.Account
import com.quarerix.summit.account.AccountManager
import kotlinx.coroutines.launch
import unnamed.GuestAccount
import unnamed.Identifiable

/**
 * The accounts signed in on this device for the accounts sheet and the fast switcher: which one
 * is in use, switching to another (or to browsing as a guest) and signing one out. The pickers
 * take it from the activity, so a switch goes on after the picker closes.
 */
class AccountUiViewModel(private val accountManager: AccountManager) : ViewModel() {

  data class AccountsModel(
      val accounts: List<Account>,
      val currentAccount: Identifiable,
      /** The guest entry: the instance a guest browses, whichever account is in use. */
      val guest: GuestAccount,
  )

  private val _accounts = MutableLiveData<AccountsModel>()
  val accounts: LiveData<AccountsModel> = _accounts

  init {
    viewModelScope.launch {
      accountManager.currentAccount.collect { current ->
        _accounts.value = AccountsModel(accountManager.getAccounts(), current, accountManager.guestAccount())
      }
    }
  }

  /** Makes the stored account with [accountId] the one in use; null browses as a guest. */
  fun switchTo(accountId: Long?) {
    viewModelScope.launch { accountManager.setCurrentAccount(accountId) }
  }

  fun signOut(account: Account) {
    viewModelScope.launch {
      accountManager.signOut(account)
      _accounts.value = AccountsModel(accountManager.getAccounts(), accountManager.currentAccount.value, accountManager.guestAccount())
    }
  }
}
