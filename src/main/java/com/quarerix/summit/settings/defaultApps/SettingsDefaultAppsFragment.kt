/*
 * Stores the app that opens web links in preferences.defaultWebBrowser as a flattened component
 * name, or null to leave the choice to the system. A tap on the single row shows
 * ChooseDefaultAppBottomSheetFragment on this fragment's child manager. The sheet's result comes
 * back to the listener registered in onCreate, which stores the pick and rebuilds the row.
 */
package com.quarerix.summit.settings.defaultApps

import android.content.ComponentName
import android.os.Bundle
import androidx.core.os.BundleCompat
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.settings.BasicSettingItem
import unnamed.DefaultAppsHelper
import unnamed.SettingItemModel
import unnamed.Transform
import unnamed.ValueSupplier

/**
 * Default apps: the app that opens web links (stored in AppPreferences.defaultWebBrowser), picked
 * from the installed apps that can open one, or left to the system.
 */
class SettingsDefaultAppsFragment : Hilt_SettingsDefaultAppsFragment() {

  lateinit var defaultAppsHelper: DefaultAppsHelper

  /**
   * Lazy because getString needs the fragment to be attached, which it is not yet when the field
   * is initialised.
   */
  private val webBrowser by lazy { BasicSettingItem(null, getString(R.string.default_web_browser), null) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The listener sits on childFragmentManager because the sheet is shown there and sends its
    // result to its own parentFragmentManager. A bundle without a parcelable result is ignored.
    childFragmentManager.setFragmentResultListener(ChooseDefaultAppBottomSheetFragment.REQUEST_KEY, this) { _, bundle ->
      val result =
          BundleCompat.getParcelable(
              bundle,
              ChooseDefaultAppBottomSheetFragment.KEY_RESULT,
              ChooseDefaultAppBottomSheetFragment.Result::class.java,
          ) ?: return@setFragmentResultListener
      val app = result.applicationInfo
      // Null means "system choice". That is stored when the user chose the footer, or when the app
      // or activity name is missing.
      preferences.defaultWebBrowser =
          if (result.useSystemDefault || app == null || result.activityName == null) {
            null
          } else {
            // flattenToString gives package and class name joined by a slash; an activity p.Main
            // in package p is stored as "p/p.Main".
            ComponentName(app.packageName, result.activityName).flattenToString()
          }
      // Rebuilds the rows so the value below reads the new preference.
      refresh()
    }
  }

  override fun getScreenTitle(): String = getString(R.string.default_apps)

  override fun generateData(): List<SettingItemModel> {
    return listOf(
        textRow(
            webBrowser,
            webBrowser.title,
            null,
            ValueSupplier {
              // When appName gives null, for example because nothing is stored, the row shows the
              // system-choice label.
              defaultAppsHelper.appName(preferences.defaultWebBrowser) ?: getString(R.string.default_app_system_choice)
            },
            Transform {
              ChooseDefaultAppBottomSheetFragment.newInstance(defaultAppsHelper.webLinkIntent())
                  .show(childFragmentManager, ChooseDefaultAppBottomSheetFragment.TAG)
            },
        ),
    )
  }
}
