package com.quarerix.summit.settings

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.settings.history.SettingsHistoryFragment
import com.quarerix.summit.settings.postAndComments.SettingsPostAndCommentsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The settings screen lists the settings pages; its search finds settings and opens them. */
@RunWith(RobolectricTestRunner::class)
class SettingsSearchTest {
  private val screens = SettingsScreens()

  @After fun tearDown() = screens.stop()

  @Test
  fun searchRanksTheNearestTitleFirstAndOpensTheFoundSetting() {
    val hub = screens.openSettings()
    assertTrue(hub.binding.recyclerView.titles().containsAll(listOf("History", "Haptics", "Backup and restore")))

    hub.binding.searchEditText.setText("history")
    screens.idle()
    assertEquals(View.VISIBLE, hub.binding.overlay.visibility)
    assertEquals(
        listOf("View history", "History", "Record browsing history"),
        hub.binding.searchResultsRecyclerView.titles(),
    )
    // A found switch is a plain row: it shows no on/off of its own (history is recorded, by default).
    assertNull(hub.binding.searchResultsRecyclerView.row("Record browsing history").findViewById<View>(R.id.switch_view))

    hub.binding.searchResultsRecyclerView.row("Record browsing history").performClick()
    val page = screens.current() as SettingsHistoryFragment
    assertEquals(R.id.settingHistoryFragment, screens.currentDestination())
    assertEquals(page.settings.trackBrowsingItem.id, page.adapter.selectedSettingId)
  }

  @Test
  fun aFoundChoiceOfOptionsOpensItsPage() {
    val hub = screens.openSettings()
    hub.binding.searchEditText.setText("base theme")
    screens.idle()
    // The choice is found as one row, not with its options as radio rows that pick nothing.
    assertEquals(listOf("Base theme", "Theme"), hub.binding.searchResultsRecyclerView.titles())
    hub.binding.searchResultsRecyclerView.row("Base theme").performClick()
    val page = screens.current() as com.quarerix.summit.settings.theme.SettingsThemeFragment
    assertEquals(page.settings.baseTheme.id, page.adapter.selectedSettingId)
  }

  /** Back on a page opened at a found setting, the page is where it was left, not at the found row again. */
  @Test
  fun aPageOpenedAtAFoundSettingIsWhereItWasLeftWhenShownAgain() {
    val page = screens.openFoundSetting("option 153", "Post and comments option 153") as SettingsPostAndCommentsFragment
    screens.idle()
    fun firstShown() = (page.binding.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
    assertTrue(firstShown() > 0)
    page.binding.recyclerView.scrollToPosition(0)
    screens.idle()

    screens.activity.binding.navBarContainer.findViewById<View>(R.id.youFragment)!!.performClick()
    settle { screens.currentDestination() == R.id.youFragment }
    screens.activity.onBackPressedDispatcher.onBackPressed()
    settle { page.isResumed }
    screens.idle()
    assertEquals(0, firstShown())
  }

  @Test
  fun aQueryMatchingNoSettingShowsNoResults() {
    val hub = screens.openSettings()
    hub.binding.searchEditText.setText("history zebra")
    screens.idle()
    assertEquals(0, hub.binding.searchResultsRecyclerView.adapter!!.itemCount)
    assertEquals(View.VISIBLE, hub.binding.noResults.visibility)
    // Nor is a setting found that its page does not show: the per-community settings are not built.
    // The appearance is found twice: the main page's row and the Post and comments page's.
    hub.binding.searchEditText.setText("Per community settings")
    screens.idle()
    assertEquals(0, hub.binding.searchResultsRecyclerView.adapter!!.itemCount)
    hub.binding.searchEditText.setText("Post and comments appearance")
    screens.idle()
    assertEquals(2, hub.binding.searchResultsRecyclerView.titles().count { it == "Post and comments appearance" })

    // Clearing the search takes its results away: the settings show again.
    hub.binding.searchEditText.setText("")
    settle { hub.binding.overlay.visibility == View.GONE }
  }
}
