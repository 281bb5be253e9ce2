/*
 * Checks how MainActivity routes an intent that carries EXTRA_NOTIFICATION_ID. One test launches
 * the activity with such an intent and reads the outer nav controller's current entry for the
 * inbox destination and its arguments. The other test signs two accounts into a PeopleAppDriver
 * and delivers the intent to the running activity through onNewIntent. It then waits until the
 * inbox lists the message that was sent to the account whose id the extra carries.
 */
package com.quarerix.summit.main

import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.inbox.InboxTabbedFragment
import com.quarerix.summit.inbox.inbox.InboxViewModel
import com.quarerix.summit.inbox.inbox.content
import com.quarerix.summit.people.PeopleAppDriver
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowInstrumentation
import standin.LemmyStandIn
import unnamed.PreferencesRepository
import unnamed.PreferencesStore

/** Tapping an inbox notification opens the app on the inbox of its account, asked to refresh. */
@RunWith(RobolectricTestRunner::class)
class NotificationTapTest {

    @Test
    fun aNotificationsIntentOpensTheInbox() {
        val app = RuntimeEnvironment.getApplication()
        // The same address launchMainActivityController writes when none is stored, set explicitly
        // since no server is started here.
        PreferencesStore(app).preferences.edit()
            .putString(PreferencesRepository.KEY_GUEST_INSTANCE, "http://127.0.0.1:9")
            .commit()
        // The extra is an Int; the 7 must reappear as the destination's notificationId argument.
        val intent = Intent(app, MainActivity::class.java).putExtra(MainActivity.EXTRA_NOTIFICATION_ID, 7)

        val activity = launchMainActivity(intent)
        // A single idle is enough because the inbox destination is expected without waiting for
        // any server answer.
        shadowOf(Looper.getMainLooper()).idle()

        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        val entry = navController.currentBackStackEntry!!
        assertEquals(R.id.inboxTabbedFragment, entry.destination.id)
        assertEquals(7, entry.arguments!!.getInt("notificationId"))
        // A notification's inbox is opened with refresh set.
        assertTrue(entry.arguments!!.getBoolean("refresh"))
    }

    @Test
    fun anotherAccountsNotificationOpensThatAccountsInbox() {
        val app = PeopleAppDriver()
        // The driver is made inside this test rather than in a setUp, so stop runs in finally.
        try {
            val alice = app.serverAccount(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
            val admin = app.serverAccount(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
            // The message exists on the server before the app starts, so alice's inbox has it when
            // it loads.
            runBlocking { app.server.createPrivateMessage(admin, alice.id, "Hello alice").getOrThrow() }
            app.start()
            app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
            // Signing the admin in last leaves the admin as the current account.
            app.signIn(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
            // Admin is in use; alice's notification (its id is her account's) is tapped.
            val tap = Intent(app.activity, MainActivity::class.java)
                .putExtra(MainActivity.EXTRA_NOTIFICATION_ID, alice.id.toInt())
            // Delivered to the already running activity rather than by launching a new one.
            ShadowInstrumentation.getInstrumentation().callActivityOnNewIntent(app.activity, tap)
            waitUntil { (app.currentPage() as? InboxTabbedFragment)?.isResumed == true }
            val page = app.currentPage() as InboxTabbedFragment
            // Only alice received this text, so seeing it shows the inbox was loaded for her
            // account, not the admin's.
            waitUntil {
                (page.viewModel.inboxData.value as? InboxViewModel.InboxState.Loaded)?.items?.map { it.content } == listOf("Hello alice")
            }
        } finally {
            app.stop()
        }
    }
}
