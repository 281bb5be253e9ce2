package com.quarerix.summit.settings.notifications

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.settings.OnOffSettingItem
import com.quarerix.summit.util.graphViewModelFactory
import kotlinx.coroutines.launch
import unnamed.AccountKeys
import unnamed.AccountSettingItem
import unnamed.NotificationSettingsSection
import unnamed.NotificationSettingsSupplier
import unnamed.SettingItemModel
import unnamed.Transform
import unnamed.ValueSupplier

/**
 * Notification settings: whether the app checks for new messages, how often, and for which of the
 * signed-in accounts.
 */
class SettingsNotificationsFragment : Hilt_SettingsNotificationsFragment() {

  lateinit var settings: NotificationSettingsSection

  val viewModel: NotificationsSettingsViewModel by viewModels {
    graphViewModelFactory { component, _ ->
      NotificationsSettingsViewModel(component.accountManagerProvider.get(), component.notificationsManagerProvider.get())
    }
  }

  /** Asks for the permission to post notifications; notifications go on once it is granted. */
  val permissionLauncher: ActivityResultLauncher<String> =
      registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) setNotificationsEnabled(true)
      }

  override fun getScreenTitle(): String = getString(R.string.notifications)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    viewLifecycleOwner.lifecycleScope.launch { viewModel.accounts.collect { refresh() } }
  }

  /** Turns the inbox checks on or off and shows the switch as it now stands. */
  fun setNotificationsEnabled(enabled: Boolean) {
    preferences.isNotificationsEnabled = enabled
    if (enabled) {
      viewModel.notificationsManager.enable()
    } else {
      viewModel.notificationsManager.disable()
    }
    refresh()
  }

  override fun generateData(): List<SettingItemModel> {
    val notificationsOn = preferences.isNotificationsEnabled
    val rows =
        mutableListOf(
            onOffRow(
                settings.notificationsEnabled,
                NotificationSettingsSupplier(this, 0),
                Transform {
                  // From API 33 on, turning notifications on needs the POST_NOTIFICATIONS
                  // permission: while it is not granted, it is asked for instead.
                  val context = requireContext()
                  if (!notificationsOn && Build.VERSION.SDK_INT >= 33 &&
                      ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) !=
                          PackageManager.PERMISSION_GRANTED) {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                  } else {
                    setNotificationsEnabled(!notificationsOn)
                  }
                },
            ),
            radioRow(settings.checkInterval, NotificationSettingsSupplier(this, 1)) { _, optionId ->
              preferences.notificationsCheckIntervalMs = NotificationSettingsSection.intervalOf(optionId as Int)
              viewModel.notificationsManager.onCheckIntervalChanged()
            },
        )
    for (account in viewModel.accounts.value) {
      val item =
          AccountSettingItem(
              account,
              OnOffSettingItem(null, getString(R.string.notifications_account, account.name, account.instance), null),
          )
      rows.add(
          onOffRow(
              item.settingItem,
              ValueSupplier { viewModel.notificationsManager.isEnabledForAccount(item.account) },
              Transform { isOn ->
                viewModel.notificationsManager.preferences
                    .edit()
                    .putBoolean(AccountKeys.keyOf(item.account) + "_isOn", isOn as Boolean)
                    // The notification the check takes down while the account is off comes back once it is on.
                    .remove(AccountKeys.keyOf(item.account) + "_unreadTold")
                    .apply()
              },
              enabled = notificationsOn,
          ))
    }
    return rows
  }
}
