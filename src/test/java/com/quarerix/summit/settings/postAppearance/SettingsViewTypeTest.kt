/*
 * Runs the whole app through PostsAppDriver against the Post appearance page. One test moves the
 * Title text size slider to its end and checks that the feed's first row title is 32sp. The other
 * checks that the stored List layout config reads 32sp, then confirms the "reset_view_type" alert.
 * It expects the slider back at 16 and the stored config equal to
 * BaseStatus.defaultConfig(CommunityLayout.List). openPage reaches the page through the global
 * settings action and waits for each screen to be resumed.
 */
package com.quarerix.summit.settings.postAppearance

import android.content.DialogInterface
import android.util.TypedValue
import android.widget.TextView
import com.google.android.material.slider.Slider
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.PostsAppDriver
import com.quarerix.summit.lemmy.community.CommunityLayout
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.settings.SettingsFragment
import com.quarerix.summit.settings.layOut
import com.quarerix.summit.settings.row
import com.quarerix.summit.settings.shownAlert
import com.quarerix.summit.settings.slideToEnd
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.BaseStatus

/**
 * Settings -> Post appearance sizes the texts of the feed's rows (of the view type in use),
 * and its reset, once confirmed, puts the view type's defaults back.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsViewTypeTest {
  private lateinit var app: PostsAppDriver

  @Before fun setUp() { app = PostsAppDriver() }

  @After fun tearDown() { app.stop() }

  /** Opens the settings, then their Post appearance row. */
  private fun openPage(): SettingsViewTypeFragment {
    app.navHost().navController.navigate(R.id.action_global_settingsFragment)
    waitUntil { app.currentScreen().let { it is SettingsFragment && it.isResumed } }
    (app.currentScreen() as SettingsFragment).binding.recyclerView.row("Post appearance").performClick()
    waitUntil { app.currentScreen().let { it is SettingsViewTypeFragment && it.isResumed } }
    return app.currentScreen() as SettingsViewTypeFragment
  }

  /**
   * Converts sp to pixels with the activity's display metrics, since TextView.textSize reports
   * pixels.
   */
  private fun sp(value: Float): Float =
      TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, app.activity.resources.displayMetrics)

  @Test
  fun aTitleSizeChangedOnThePageShowsInTheFeed() {
    app.start()
    openPage().binding.recyclerView.slideToEnd("Title text size")
    app.activity.onBackPressedDispatcher.onBackPressed()
    // The two backs leave Post appearance and then the settings hub, returning to the feed.
    app.activity.onBackPressedDispatcher.onBackPressed()
    // Waits for the feed to be resumed with at least one row laid out before row 0 is read.
    waitUntil { app.feed().let { it.isResumed && it.binding.recyclerView.layOut().childCount > 0 } }
    val title = app.feed().binding.recyclerView.getChildAt(0).findViewById<TextView>(R.id.title)!!
    assertEquals(sp(32f), title.textSize, 0.01f)
  }

  @Test
  fun resetPutsTheDefaultsBackOnceConfirmed() {
    app.start()
    val page = openPage()
    val list = page.binding.recyclerView
    list.slideToEnd("Title text size")
    // Read with a null account, the store the slider changed, as the 32f check shows.
    val preferences = app.component().preferencesRepositoryProvider.get().getForAccount(null)
    assertEquals(32f, preferences.getPostInListUiConfig(CommunityLayout.List).titleTextSizeSp)

    list.row("Reset to the default style").performClick()
    shownAlert(page, "reset_view_type").getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    // The reset is waited on through the slider until it reads 16f.
    waitUntil { list.row("Title text size").findViewById<Slider>(R.id.slider)!!.value == 16f }
    assertEquals(BaseStatus.defaultConfig(CommunityLayout.List), preferences.getPostInListUiConfig(CommunityLayout.List))
  }
}
