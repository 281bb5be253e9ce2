package com.quarerix.summit.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.quarerix.summit.account.AccountManager

/**
 * State of the main activity. [ready] turns true once the stored accounts are read; until then the
 * activity keeps its first frame from drawing.
 */
class MainViewModel(accountManager: AccountManager) : ViewModel() {
    val ready: LiveData<Boolean> = accountManager.isReady.asLiveData()
}
