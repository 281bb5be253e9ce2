package com.quarerix.summit.settings.logging

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import com.quarerix.summit.alert.AlertDialogFragment
import com.quarerix.summit.alert.AlertLauncher
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.settings.DataSettingsSection
import unnamed.SettingItemModel
import unnamed.SettingsLoggingHandler
import unnamed.ValueSupplier

/**
 * Logging settings. Logging takes effect only after a restart, so a flip of the switch asks first:
 * on confirmation the new value is stored and the app restarts, on cancel nothing is stored.
 */
class SettingsLoggingFragment : Hilt_SettingsLoggingFragment() {

  lateinit var loggingHelper: DataSettingsSection

  @JvmField val enableLoggingLauncher = AlertLauncher("enable_logging", { childFragmentManager })

  @JvmField val disableLoggingLauncher = AlertLauncher("disable_logging", { childFragmentManager })

  override fun getScreenTitle(): String = getString(R.string.logging)

  override fun generateData(): List<SettingItemModel> =
      listOf(
          onOffRow(
              loggingHelper.loggingEnabled,
              ValueSupplier { preferences.isLoggingEnabled },
              SettingsLoggingHandler(this, 2),
          ),
      )

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    enableLoggingLauncher.setOnResultListener(viewLifecycleOwner) {
      SettingsLoggingHandler(this, 0).apply2(alertResult(it))
    }
    disableLoggingLauncher.setOnResultListener(viewLifecycleOwner) {
      SettingsLoggingHandler(this, 1).apply2(alertResult(it))
    }
  }

  /** Shows the stored settings again, e.g. the switch after the change was cancelled. */
  fun refreshSettings() = refresh()

  private fun alertResult(result: Bundle): AlertDialogFragment.Result =
      requireNotNull(
          BundleCompat.getParcelable(result, AlertDialogFragment.RESULT, AlertDialogFragment.Result::class.java))
}
