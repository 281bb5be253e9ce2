/*
 * Opens the local tracking events settings page, records one event through the app's
 * LocalTrackingManager and checks that "Clear local statistics" deletes it only after the positive
 * answer. A second test reaches the same page through the settings search. The event DAO and the
 * manager come straight from the Hilt-generated DaggerAppComponent, and their suspend calls run
 * under runBlocking.
 */
package com.quarerix.summit.settings.localTrackingEvents

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.localTracking.TrackedAction
import com.quarerix.summit.localTracking.TrackingEvent
import com.quarerix.summit.settings.SettingsScreens
import com.quarerix.summit.settings.row
import com.quarerix.summit.settings.settle
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import unnamed.DaggerAppComponent

/** Settings link "local_tracking_events" -> "Clear local statistics" deletes the counted events after a confirmation. */
@RunWith(RobolectricTestRunner::class)
class SettingsLocalTrackingEventsTest {
  private val screens = SettingsScreens()

  @After fun tearDown() = screens.stop()

  @Test
  fun clearAsksFirstThenDeletesEverythingCounted() {
    val page = screens.openSettingsPage("local_tracking_events") as SettingsLocalTrackingEventsFragment
    assertEquals(R.id.settingLocalTrackingEventsFragment, screens.currentDestination())
    val component = (screens.activity.application as GeneratedComponentManagerHolder).generatedComponent() as DaggerAppComponent
    val dao = component.mainDatabaseProvider.get().trackedEventDao()
    // One VIEW event on the community "cats", so the count starts at 1.
    runBlocking { component.localTrackingManagerProvider.get().track(TrackingEvent(TrackedAction.VIEW, CommunityRef.CommunityRefByName("cats", screens.standIn.origin()))) }
    assertEquals(1, runBlocking { dao.count() })

    page.binding.recyclerView.row("Clear local statistics").performClick()
    val dialog = ShadowDialog.getLatestDialog() as AlertDialog
    // The negative button cancels, so after idle the count must still be 1.
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
    screens.idle()
    assertEquals(1, runBlocking { dao.count() })

    // The row is clicked again because the cancelled dialog was closed by its button.
    page.binding.recyclerView.row("Clear local statistics").performClick()
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    // The count is waited on rather than asserted once, so a deletion that completes after the
    // click is still seen.
    settle { runBlocking { dao.count() } == 0 }
  }

  @Test
  fun settingsSearchOpensThePageAtTheFoundSetting() {
    val page = screens.openFoundSetting("clear local statistics", "Clear local statistics") as SettingsLocalTrackingEventsFragment
    val found = page.adapter.models.first { it.title == "Clear local statistics" }
    // The page's selected id must be that of the model titled "Clear local statistics", the row
    // the search found.
    assertEquals(found.settingItem.getId(), page.adapter.selectedSettingId)
  }
}
