package com.quarerix.summit.notifications

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.view.View
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.material.materialswitch.MaterialSwitch
import com.quarerix.summit.account.Account
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.main.MainActivity
import com.quarerix.summit.main.settle
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.settings.SettingsFragment
import com.quarerix.summit.settings.SettingsScreens
import com.quarerix.summit.settings.importAndExport.ImportSettingsDialogFragment
import com.quarerix.summit.settings.importAndExport.SettingsBackupAndRestoreFragment
import com.quarerix.summit.settings.notifications.SettingsNotificationsFragment
import com.quarerix.summit.settings.row
import com.quarerix.summit.settings.titles
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowInstrumentation
import standin.LemmyStandIn
import unnamed.SettingsBackupManager

/**
 * Turning notifications on schedules the inbox check in WorkManager; the check asks the
 * server for the unread count of each account whose switch is on and posts a notification that
 * opens the inbox.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
  private val screens = SettingsScreens()
  private val app = RuntimeEnvironment.getApplication()
  private val shade = shadowOf(app.getSystemService(NotificationManager::class.java))

  @After fun tearDown() = screens.stop()

  /** [name]'s account on the stand-in, under the id of its person there. */
  private fun serverAccount(name: String, password: String): Account {
    val token = runBlocking { screens.server.login(name, password, null) }.getOrThrow()
    val person = runBlocking { screens.server.fetchSite(Account(0, false, screens.standIn.origin(), name, null, token, 0, 0), true) }
        .getOrThrow().myUser!!.localUserView.person
    return Account(person.id, true, screens.standIn.origin(), name, null, token, 0, 0)
  }

  /** Alice, signed in, with one unread message from the admin; the notifications page open. */
  private fun openPageWithAMessageForAlice(): Pair<SettingsNotificationsFragment, Account> {
    val admin = serverAccount(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val alice = serverAccount(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    runBlocking { screens.server.createPrivateMessage(admin, alice.id, "Hello alice").getOrThrow() }
    val page = screens.openSettingsPage("notifications", alice) as SettingsNotificationsFragment
    waitUntil { aliceRow(alice) in page.binding.recyclerView.titles() }
    return page to alice
  }

  /** [openPageWithAMessageForAlice], with notifications switched on and the message's notification posted. */
  private fun openPageNotifyingAlice(): Pair<SettingsNotificationsFragment, Account> {
    shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    val opened = openPageWithAMessageForAlice()
    switchOf(opened.first, "Enable notifications").performClick()
    waitUntil { shade.allNotifications.isNotEmpty() }
    return opened
  }

  private fun aliceRow(alice: Account) = "Notifications for alice@${alice.instance}"

  private fun switchOf(page: SettingsNotificationsFragment, title: String): MaterialSwitch =
      page.binding.recyclerView.row(title).findViewById(R.id.switch_view)!!

  private fun checkWork(): List<WorkInfo> =
      WorkManager.getInstance(app).getWorkInfosForUniqueWork(NotificationsManager.WORK_NAME).get()

  @Test
  fun turningNotificationsOnPostsTheUnreadCountAndTheTapOpensTheInbox() {
    shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    val (page, alice) = openPageWithAMessageForAlice()

    switchOf(page, "Enable notifications").performClick()
    screens.idle()

    assertTrue(screens.preferences.isNotificationsEnabled)
    assertTrue(switchOf(page, aliceRow(alice)).isEnabled)
    waitUntil { shade.allNotifications.isNotEmpty() }
    val notification = shade.allNotifications.single()
    assertEquals("1 unread inbox item", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    // The periodic check waits for its next run once this one is done.
    waitUntil { checkWork().single().state == WorkInfo.State.ENQUEUED }

    val tap = shadowOf(notification.contentIntent).savedIntent
    ShadowInstrumentation.getInstrumentation().callActivityOnNewIntent(screens.activity, tap)
    screens.idle()
    val entry = screens.activity.getNavController()!!.currentBackStackEntry!!
    assertEquals(R.id.inboxTabbedFragment, entry.destination.id)
    assertEquals(alice.id.toInt(), entry.arguments!!.getInt("notificationId"))
    assertEquals(alice.id.toInt(), tap.getIntExtra(MainActivity.EXTRA_NOTIFICATION_ID, 0))
    // Tapped again while the inbox shows, it shows it once: Back leaves it at once.
    ShadowInstrumentation.getInstrumentation().callActivityOnNewIntent(screens.activity, tap)
    screens.idle()
    assertEquals(1, screens.activity.getNavController()!!.currentBackStack.value.count { it.destination.id == R.id.inboxTabbedFragment })

    // Dismissed, the notification comes back for a new item only, not at each check for the same one.
    app.getSystemService(NotificationManager::class.java)!!.cancelAll()
    runCheck()
    assertTrue(shade.allNotifications.isEmpty())
    runBlocking { screens.server.createPrivateMessage(serverAccount(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD), alice.id, "Still there?") }.getOrThrow()
    runCheck()
    assertEquals("2 unread inbox items", shade.allNotifications.single().extras.getCharSequence(Notification.EXTRA_TITLE).toString())

    // Once the messages are read, the next check takes the notification away.
    for (message in runBlocking { screens.server.fetchPrivateMessages(alice, true, 1, 50, true) }.getOrThrow()) {
      runBlocking { screens.server.markPrivateMessageAsRead(alice, message.privateMessage.id, true) }.getOrThrow()
    }
    runCheck()
    assertTrue(shade.allNotifications.isEmpty())
  }

  /** Runs one inbox check now, as the periodic work does. */
  private fun runCheck() {
    val check = OneTimeWorkRequest.from(NotificationsWorker::class.java)
    WorkManager.getInstance(app).enqueue(check)
    waitUntil { WorkManager.getInstance(app).getWorkInfoById(check.id).get()?.state == WorkInfo.State.SUCCEEDED }
  }

  @Test
  fun turningNotificationsOffCancelsTheCheckAndTheNotification() {
    val (page, _) = openPageNotifyingAlice()

    switchOf(page, "Enable notifications").performClick()
    screens.idle()

    assertFalse(screens.preferences.isNotificationsEnabled)
    waitUntil { checkWork().single().state == WorkInfo.State.CANCELLED }
    assertTrue(shade.allNotifications.isEmpty())
  }

  /** Notifications the app took down (switched off) tell again of the items still unread once switched on. */
  @Test
  fun notificationsSwitchedOnAgainTellOfTheItemsStillUnread() {
    val (page, alice) = openPageNotifyingAlice()

    switchOf(page, "Enable notifications").performClick()
    switchOf(page, "Enable notifications").performClick()
    runCheck()
    assertEquals("1 unread inbox item", shade.allNotifications.single().extras.getCharSequence(Notification.EXTRA_TITLE).toString())

    switchOf(page, aliceRow(alice)).performClick()
    runCheck()
    assertTrue(shade.allNotifications.isEmpty())
    switchOf(page, aliceRow(alice)).performClick()
    runCheck()
    assertEquals(1, shade.allNotifications.size)
  }

  @Test
  fun anAccountSwitchedOffIsNotChecked() {
    val (page, alice) = openPageNotifyingAlice()

    // Its notification goes at the next check too: a tap would open the inbox of another account.
    switchOf(page, aliceRow(alice)).performClick()
    screens.idle()
    assertFalse(page.viewModel.notificationsManager.isEnabledForAccount(alice))
    runCheck()

    assertTrue(shade.allNotifications.isEmpty())
  }

  @Test
  fun aServerThatCannotBeReachedIsCheckedAgainLater() {
    shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    openPageWithAMessageForAlice()
    screens.preferences.isNotificationsEnabled = true
    screens.standIn.stop()

    val check = OneTimeWorkRequest.from(NotificationsWorker::class.java)
    WorkManager.getInstance(app).enqueue(check)
    // Tried once, and waiting for its next try.
    waitUntil {
      val info = WorkManager.getInstance(app).getWorkInfoById(check.id).get()
      info?.runAttemptCount == 1 && info.state == WorkInfo.State.ENQUEUED
    }
    assertTrue(shade.allNotifications.isEmpty())
  }

  /**
   * Settings restored from a backup made while notifications were off: the inbox check, still
   * scheduled, posts nothing more.
   */
  @Test
  fun settingsRestoredWithNotificationsOffPostNoMoreNotifications() {
    shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    screens.preferences.isNotificationsEnabled = false
    val code = SettingsBackupManager.encodeSettingsCode(SettingsBackupManager.exportSettings(screens.preferences.preferences))
    val (page, _) = openPageWithAMessageForAlice()
    switchOf(page, "Enable notifications").performClick()
    waitUntil { shade.allNotifications.isNotEmpty() }
    app.getSystemService(NotificationManager::class.java)!!.cancelAll()

    // Settings -> Backup and restore -> Import settings, with the code.
    screens.activity.getNavController()!!.navigate(R.id.action_global_settingsFragment)
    (screens.current() as SettingsFragment).binding.recyclerView.row("Backup and restore").performClick()
    val backups = screens.current() as SettingsBackupAndRestoreFragment
    backups.binding.recyclerView.row("Import settings").performClick()
    screens.idle()
    val import = backups.childFragmentManager.findFragmentByTag("ImportSettingsDialogFragment") as ImportSettingsDialogFragment
    import.binding.settingsCodeEditText.setText(code)
    import.binding.decodeButton.performClick()
    screens.idle()
    import.binding.importButton.performClick()
    screens.idle()
    assertFalse(screens.preferences.isNotificationsEnabled)

    runCheck()
    assertTrue(shade.allNotifications.isEmpty())
  }

  /**
   * Notifications left on (a start after a reboot, or after a settings backup was restored): the
   * app's start schedules the inbox check.
   */
  @Test
  fun withNotificationsOnTheAppsStartSchedulesTheInboxCheck() {
    screens.preferences.isNotificationsEnabled = true
    screens.activity = com.quarerix.summit.main.launchMainActivity()
    waitUntil { screens.activity.viewModel.ready.value == true }
    assertEquals(1, checkWork().size)
    // After a reboot, WorkManager's receiver of the boot broadcast (on while work is scheduled) schedules it again.
    val boot = android.content.Intent(android.content.Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName)
    waitUntil { app.packageManager.queryBroadcastReceivers(boot, 0).isNotEmpty() }
    val requested = app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions!!
    assertTrue(Manifest.permission.RECEIVE_BOOT_COMPLETED in requested)
  }

  /**
   * An account signed in from the You screen (opened over the page with the nav bar) has its own
   * switch on the page once Back shows it again.
   */
  @Test
  fun anAccountSignedInWhileThePageIsLeftGetsItsSwitch() {
    val page = screens.openSettingsPage("notifications") as SettingsNotificationsFragment
    waitUntil { "Enable notifications" in page.binding.recyclerView.titles() }
    val alice = serverAccount(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)

    screens.activity.binding.navBarContainer.findViewById<View>(R.id.youFragment)!!.performClick()
    screens.idle()
    screens.signIn(alice)
    screens.activity.onBackPressedDispatcher.onBackPressed()
    val shown = screens.current() as SettingsNotificationsFragment
    settle()

    assertTrue(aliceRow(alice) in shown.binding.recyclerView.titles())
  }

  @Test
  fun withoutThePermissionTheSwitchAsksForItAndStaysOff() {
    val (page, _) = openPageWithAMessageForAlice()

    switchOf(page, "Enable notifications").performClick()
    screens.idle()

    assertFalse(screens.preferences.isNotificationsEnabled)
    assertFalse(switchOf(page, "Enable notifications").isChecked)
    assertTrue(shadowOf(screens.activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS))
  }
}
