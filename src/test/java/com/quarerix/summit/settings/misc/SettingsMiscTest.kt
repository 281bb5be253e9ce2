/*
 * Tests the Miscellaneous settings page: its Track recent communities and Use custom density
 * switches, and its language picker. The first test saves a recent community and turns tracking
 * off. It then checks that both the in-memory map and its SharedPreferences copy are emptied, and
 * that a community visited later is counted locally yet not remembered. The second test opens
 * LocalePickerBottomSheetFragment twice, first picking its first language and then its last row.
 * It checks AppCompatDelegate's application locales after each pick.
 */
package com.quarerix.summit.settings.misc

import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.materialswitch.MaterialSwitch
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.lemmy.RecentCommunityManager
import com.quarerix.summit.settings.SettingsScreens
import com.quarerix.summit.settings.layOut
import com.quarerix.summit.settings.locale.LocalePickerBottomSheetFragment
import com.quarerix.summit.settings.row
import com.quarerix.summit.settings.settle
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.DaggerAppComponent
import unnamed.DensityUtils

/** Settings -> Miscellaneous: its switches are stored, tracking off forgets the recent communities, the language is picked. */
@RunWith(RobolectricTestRunner::class)
class SettingsMiscTest {
  private val screens = SettingsScreens()

  @After
  fun tearDown() {
    // Application locales are process-wide, so the empty list is set back to keep a picked
    // language from reaching later tests.
    AppCompatDelegate.setApplicationLocales(androidx.core.os.LocaleListCompat.getEmptyLocaleList())
    screens.stop()
  }

  private fun openMisc(): SettingsMiscFragment {
    screens.openSettings().binding.recyclerView.row("Miscellaneous").performClick()
    assertEquals(R.id.settingMiscFragment, screens.currentDestination())
    return screens.current() as SettingsMiscFragment
  }

  private fun flip(page: SettingsMiscFragment, title: String) {
    page.binding.recyclerView.row(title).findViewById<MaterialSwitch>(R.id.switch_view)!!.performClick()
    screens.idle()
  }

  @Test
  fun trackingOffForgetsTheRecentCommunities() {
    val page = openMisc()
    val manager: RecentCommunityManager = page.recentCommunityManager
    val key = manager.currentKey
    // One entry under the current key, built with 1L as its second argument and saved so that
    // there is something on disk to forget.
    manager.getRecentCommunities(key)["general"] =
        RecentCommunityManager.RecentCommunity(CommunityRef.CommunityRefByName("general", screens.standIn.origin()), 1L)
    manager.save(key)
    // Tracking starts switched on.
    assertTrue(screens.preferences.trackRecentCommunities)

    flip(page, "Track recent communities")
    assertFalse(screens.preferences.trackRecentCommunities)
    assertTrue(manager.getRecentCommunities(key).isEmpty())
    // Read from the named store directly; mode 0 is MODE_PRIVATE. "{}" shows that the saved map
    // was emptied, not only the one in memory.
    val stored = screens.activity.getSharedPreferences(RecentCommunityManager.PREFERENCES_NAME, 0).getString(key, null)
    assertEquals("{}", stored)

    flip(page, "Use custom density")
    assertTrue(screens.preferences.useCustomDensity)
    // DensityUtils keeps its own flag, which must follow the stored value.
    assertTrue(DensityUtils.preferenceEnabled)

    // A community visited now (its visit counted in the local stats) is not kept either.
    val component = (screens.activity.application as GeneratedComponentManagerHolder).generatedComponent() as DaggerAppComponent
    screens.activity.launchPage(CommunityRef.CommunityRefByName("general", screens.standIn.origin()))
    // The check below means something only once the visit has been counted in the tracked event
    // table.
    settle { runBlocking { component.mainDatabaseProvider.get().trackedEventDao().count() } == 1 }
    assertTrue(manager.getRecentCommunities(key).isEmpty())
  }

  @Test
  fun theLanguageIsPickedAndCanFollowTheSystemAgain() {
    val page = openMisc()
    page.binding.recyclerView.row("Language").performClick()
    var picker: LocalePickerBottomSheetFragment? = null
    settle {
      page.childFragmentManager.executePendingTransactions()
      picker = page.childFragmentManager.findFragmentByTag("LocalePickerBottomSheetFragment") as LocalePickerBottomSheetFragment?
      picker?.view != null
    }
    // The picker's root view is itself the list of languages.
    val list = picker!!.requireView() as RecyclerView
    list.layOut()
    val first = list.getChildAt(0).requireViewById<TextView>(R.id.title)
    val language = first.text.toString()
    // More than one row, so picking the first row leaves others to choose from.
    assertTrue(list.adapter!!.itemCount > 1)
    list.getChildAt(0).performClick()
    screens.idle()
    // The locale set by the pick must show the same language name as the row's title.
    assertEquals(language, AppCompatDelegate.getApplicationLocales()[0]!!.displayLanguage)
    // Before Android 13 AppCompat keeps the pick itself, as the manifest asks of it.
    assertTrue(androidx.appcompat.app.AppLocalesMetadataHolderService.getServiceInfo(screens.activity).metaData.getBoolean("autoStoreLocales"))
    // The last row follows the system's language again.
    page.binding.recyclerView.row("Language").performClick()
    settle {
      page.childFragmentManager.executePendingTransactions()
      picker = page.childFragmentManager.findFragmentByTag("LocalePickerBottomSheetFragment") as LocalePickerBottomSheetFragment?
      picker?.view != null
    }
    val again = (picker!!.requireView() as RecyclerView).layOut()
    // The last attached child, taken as the list's last row.
    val last = again.getChildAt(again.childCount - 1)
    assertEquals("Use the system's language", last.requireViewById<TextView>(R.id.title).text.toString())
    last.performClick()
    screens.idle()
    // An empty list means the app follows the system language again.
    assertTrue(AppCompatDelegate.getApplicationLocales().isEmpty)
  }
}
