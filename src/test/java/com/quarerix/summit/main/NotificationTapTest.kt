package com.quarerix.summit.main

import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.quarerix.summit.fdroid.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.PreferencesRepository
import unnamed.PreferencesStore

/** J72: tapping an inbox notification opens the app on the inbox, asked to refresh. */
@RunWith(RobolectricTestRunner::class)
class NotificationTapTest {

    @Test
    fun aNotificationsIntentOpensTheInbox() {
        val app = RuntimeEnvironment.getApplication()
        PreferencesStore(app).preferences.edit()
            .putString(PreferencesRepository.KEY_GUEST_INSTANCE, "http://127.0.0.1:9")
            .commit()
        val intent = Intent(app, MainActivity::class.java).putExtra(MainActivity.EXTRA_NOTIFICATION_ID, 7)

        val activity = launchMainActivity(intent)
        shadowOf(Looper.getMainLooper()).idle()

        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        val entry = navController.currentBackStackEntry!!
        assertEquals(R.id.inboxTabbedFragment, entry.destination.id)
        assertEquals(7, entry.arguments!!.getInt("notificationId"))
        assertTrue(entry.arguments!!.getBoolean("refresh"))
    }
}
