package com.quarerix.summit.notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.quarerix.summit.api.LemmyApiClient

/**
 * One check of the inboxes: asks the server of each account that [NotificationsManager] checks how
 * many replies, mentions and private messages are unread, and hands the count to the manager,
 * which shows it. A server that can't be reached makes WorkManager try the run again later.
 */
class NotificationsWorker(
    context: Context,
    params: WorkerParameters,
    private val notificationsManager: NotificationsManager,
    private val apiClientFactory: LemmyApiClient.Factory,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        var failed = false
        val accounts = notificationsManager.getAccountsToCheck()
        // An account signed out or no longer checked keeps no notification: its tap would open another inbox.
        val checked = accounts.map { notificationsManager.notificationIdOf(it) }
        val shown = NotificationManagerCompat.from(applicationContext)
        shown.activeNotifications.filter { it.id !in checked }.forEach { shown.cancel(it.id) }
        for (account in accounts) {
            val client = apiClientFactory.create()
            client.changeInstance(account.instance)
            client.fetchUnreadCount(account, true).fold(
                onSuccess = { notificationsManager.onUnreadCount(account, it.replies + it.mentions + it.privateMessages) },
                onFailure = { failed = true },
            )
        }
        return if (failed) Result.retry() else Result.success()
    }

    /** Builds the worker with the app's managers; MapWorkerFactory finds it by the worker's class name. */
    class Factory(
        private val notificationsManager: NotificationsManager,
        private val apiClientFactory: LemmyApiClient.Factory,
    ) : WorkerFactory() {
        override fun createWorker(
            appContext: Context,
            workerClassName: String,
            workerParameters: WorkerParameters,
        ): ListenableWorker = NotificationsWorker(appContext, workerParameters, notificationsManager, apiClientFactory)
    }
}
