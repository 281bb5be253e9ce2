package com.quarerix.summit.notifications

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.quarerix.summit.account.Account
import com.quarerix.summit.account.AccountManager
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.main.MainActivity
import com.quarerix.summit.preferences.AppPreferences
import java.util.concurrent.TimeUnit
import unnamed.AccountKeys

/**
 * Tells the user of new messages, replies and mentions in the inboxes of the signed-in accounts.
 * While notifications are on ([AppPreferences.isNotificationsEnabled]) WorkManager runs a
 * [NotificationsWorker] every [AppPreferences.notificationsCheckIntervalMs]; each run checks the
 * accounts whose own switch is on. Those switches are the "<account key>_isOn" flags in
 * [preferences], the file in which AccountManager keeps the ids of the stored accounts.
 */
class NotificationsManager(
    private val context: Context,
    private val appPreferences: AppPreferences,
    private val accountManager: AccountManager,
    @JvmField val preferences: SharedPreferences,
) {

    /** Whether the inbox of [account] is checked while notifications are on; new accounts are. */
    fun isEnabledForAccount(account: Account): Boolean =
        preferences.getBoolean(AccountKeys.keyOf(account) + "_isOn", true)

    /** The stored accounts whose inboxes the worker checks: none while notifications are off. */
    suspend fun getAccountsToCheck(): List<Account> =
        if (!appPreferences.isNotificationsEnabled) emptyList()
        else accountManager.getAccounts().filter { isEnabledForAccount(it) }

    /** Starts the periodic inbox check, or moves it to the interval now set. */
    fun enable() {
        val request =
            PeriodicWorkRequestBuilder<NotificationsWorker>(
                appPreferences.notificationsCheckIntervalMs,
                TimeUnit.MILLISECONDS,
            ).build()
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.UPDATE, request)
    }

    /** Stops the periodic inbox check and takes down the notifications shown. */
    fun disable() {
        WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
        NotificationManagerCompat.from(context).cancelAll()
        // Turned on again, they tell anew of the items still unread: none was dismissed by the user.
        val told = preferences.edit()
        preferences.all.keys.filter { it.endsWith("_unreadTold") }.forEach { told.remove(it) }
        told.apply()
    }

    /** Applies a new check interval, when notifications are on. */
    fun onCheckIntervalChanged() {
        if (appPreferences.isNotificationsEnabled) {
            enable()
        }
    }

    /**
     * Shows how many unread items the inbox of [account] holds, in the account's own notification,
     * which a newer count replaces; with nothing unread the notification is taken down. A tap
     * opens the inbox. Once dismissed or tapped, it comes back only when more items are unread.
     */
    fun onUnreadCount(account: Account, unread: Int) {
        val manager = NotificationManagerCompat.from(context)
        val id = notificationIdOf(account)
        val toldKey = AccountKeys.keyOf(account) + "_unreadTold"
        if (unread <= 0) {
            preferences.edit().remove(toldKey).apply()
            manager.cancel(id)
            return
        }
        if (Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) !=
                PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        val told = preferences.getInt(toldKey, 0)
        preferences.edit().putInt(toldKey, unread).apply()
        if (unread <= told && manager.activeNotifications.none { it.id == id }) {
            return
        }
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(context.getString(R.string.notification_channel_inbox))
                .build()
        )
        val intent =
            Intent(context, MainActivity::class.java)
                .putExtra(MainActivity.EXTRA_NOTIFICATION_ID, id)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val tap =
            PendingIntent.getActivity(
                context,
                id,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )
        val notification =
            NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.baseline_notifications_24)
                .setContentTitle(context.resources.getQuantityString(R.plurals.notification_inbox_unread, unread, unread))
                .setContentText(context.getString(R.string.notification_inbox_account, account.name, account.instance))
                .setContentIntent(tap)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .build()
        manager.notify(id, notification)
    }

    /** The id of the notification of [account]; the inbox it opens gets it as "notificationId". */
    fun notificationIdOf(account: Account): Int = account.id.toInt()

    companion object {
        /** The unique name of the periodic inbox check in WorkManager. */
        const val WORK_NAME = "inbox_notifications"

        const val CHANNEL_ID = "inbox"
    }
}
