/*
 * Drives the settings screens through SettingsScreens under Robolectric: it opens the post list
 * page from the settings list, flips one switch, lets the looper run, and then checks both the
 * stored preferences and the switch's checked state, so the write and the page's reading of it are
 * tested together.
 */
package com.quarerix.summit.settings.postsFeed

import com.google.android.material.materialswitch.MaterialSwitch
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.settings.SettingsScreens
import com.quarerix.summit.settings.row
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The post list page: a flipped option is stored, and the page shows what is stored. */
@RunWith(RobolectricTestRunner::class)
class SettingsPostsFeedTest {
  private val screens = SettingsScreens()

  @After fun tearDown() = screens.stop()

  @Test
  fun aFlippedOptionIsStoredAndShown() {
    screens.openSettings().binding.recyclerView.row("Post list").performClick()
    val page = screens.current() as SettingsPostsFeedFragment
    fun switch(title: String) = page.binding.recyclerView.row(title).findViewById<MaterialSwitch>(R.id.switch_view)!!
    assertFalse(switch("Posts feed value").isChecked)
    switch("Posts feed value").performClick()
    screens.idle()
    assertTrue(screens.preferences.postsFeedValue)
    // The neighbouring preference stays false, so the click wrote only the key of the switch that
    // was tapped.
    assertFalse(screens.preferences.postsFeedPreference)
    assertTrue(switch("Posts feed value").isChecked)
  }
}
