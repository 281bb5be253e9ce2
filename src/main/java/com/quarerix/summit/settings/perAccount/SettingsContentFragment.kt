/*
 * Shows two on/off rows of the post list settings, each reading and writing the preferences of the
 * account passed in the arguments.
 */
package com.quarerix.summit.settings.perAccount

import android.os.Bundle
import androidx.core.os.BundleCompat
import com.quarerix.summit.account.Account
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.settings.PostListSettingsSection
import unnamed.PreferencesRepository
import unnamed.SettingItemModel
import unnamed.Transform
import unnamed.ValueSupplier

/**
 * The post list settings of one account (argument "account"): what the account sets here applies
 * to it only; what it leaves alone follows the app's settings.
 */
class SettingsContentFragment : Hilt_SettingsContentFragment() {

  lateinit var preferencesRepository: PreferencesRepository

  lateinit var settings: PostListSettingsSection

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The !! throws when the arguments hold no Account under ARG_ACCOUNT.
    val account = BundleCompat.getSerializable(requireArguments(), ARG_ACCOUNT, Account::class.java)!!
    // Replaces the app preferences set at attach, so every row in generateData reads and writes
    // this account's values.
    preferences = preferencesRepository.getForAccount(account)
  }

  override fun getScreenTitle(): String = getString(R.string.post_list)

  /**
   * Each ValueSupplier reads its property when asked, and each Transform casts the new value to
   * Boolean before storing it.
   */
  override fun generateData(): List<SettingItemModel> =
      listOf(
          onOffRow(
              settings.postsFeedPreference,
              ValueSupplier { preferences.postsFeedPreference },
              Transform { preferences.postsFeedPreference = it as Boolean },
          ),
          onOffRow(
              settings.postsFeedValue,
              ValueSupplier { preferences.postsFeedValue },
              Transform { preferences.postsFeedValue = it as Boolean },
          ),
      )

  companion object {
    const val ARG_ACCOUNT = "account"
  }
}
