/*
 * Runs one of four jobs chosen by taskId, reading the four stored objects as that job's types. The
 * jobs are a fragment transition setup, a copy of a local file or downloaded URL into an output
 * stream, construction of a sort-order bottom menu, and promotion of a running work item to the
 * foreground. The file copy reports errors by returning the exception instead of throwing it. The
 * transition setup returns a marker, the menu job returns the builder, and the foreground job
 * returns null.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.ViewGroup

import androidx.work.impl.foreground.SystemForegroundService

import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.search.SearchSortCallback
import com.quarerix.summit.util.BaseFragment
import com.quarerix.summit.util.DownloadClientHolder
import com.quarerix.summit.util.FileDownloadHelper

import java.util.Objects

import java.io.File
import java.io.OutputStream
import java.util.UUID

import kotlin.jvm.internal.Ref

/**
 * taskId is the last argument. Ids 0, 1 and 2 have their own branch, and any other id runs the
 * foreground branch.
 */
class TaskCallable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val taskId: Int,
) : ValueFactory {
    override fun invoke(): Any? =
        when (taskId) {
            0 -> {
                val effect = first as androidx.fragment.app.h
                val container = second as ViewGroup
                val target = third
                val mViewModelStoreConfigAndSpecialEffectsDirectories = fourth as Ref.ObjectRef<Any?>
                val unit = UnitMarker.INSTANCE
                val transitionImpl = effect.f

                // The result of f.i is kept in p. When it is null, q is set and nothing is
                // deferred; otherwise the caller's ref receives a DeferredTransitionAction for the
                // effect, target and container.
                effect.p = transitionImpl.i(container, target)
                if (effect.p == null) {
                    effect.q = true
                } else {
                    mViewModelStoreConfigAndSpecialEffectsDirectories.element =
                        DeferredTransitionAction(effect, target, container)
                    if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
                        val fromOperation = effect.d
                        val toOperation = effect.e
                        Objects.toString(fromOperation)
                        Objects.toString(toOperation)
                    }
                }
                unit
            }
            // Writes into outputStream from target when that file exists, else downloads the URL
            // held in contentResolver. It returns null on success and any Exception as the value,
            // so a null URL yields the IllegalStateException below.
            1 -> {
                val outputStream = first as OutputStream
                val target = second as File?
                val contentResolver = third as String?
                val staticImageLoader = fourth as DownloadClientHolder
                try {
                    val bufferedSink = BufferedStreamSink(StreamSink(outputStream, SinkTimeout()))
                    if (target == null || !target.exists()) {
                        val requestBuilder = RequestBuilder(7)
                        if (contentResolver == null) {
                            throw IllegalStateException("Required value was null.")
                        }
                        requestBuilder.url(contentResolver)
                        val request = HttpRequest(requestBuilder)
                        val client = staticImageLoader.httpClient

                        val executeSync: HttpResponse = HttpCall(client, request).execute()
                        val body = executeSync.body
                        // A response without a body returns a DownloadException at once, without
                        // writing anything.
                        if (body == null) {
                            return FileDownloadHelper.DownloadException()
                        }
                        try {
                            bufferedSink.writeAll(body.source())
                        } catch (e: Throwable) {
                            val openBody = executeSync.body
                            if (openBody != null) {
                                openBody.close()
                            }
                            throw e
                        }
                        body.close()
                    } else {
                        val source2 = FontLoadCallback.fileSource(target)
                        // The file source is closed even when the write fails.
                        try {
                            bufferedSink.writeAll(source2)
                        } finally {
                            source2.close()
                        }
                    }
                    bufferedSink.close()
                    null
                } catch (e: Exception) {
                    e
                }
            }
            // Builds a bottom menu of sort orders in a fixed order: active, hot, a divider, new,
            // old, most comments, new comments, controversial and scaled, titled sort_by. builder2
            // to builder8 are the same object, and the returned builder carries a
            // SortOrderMenuListener created with the value 2.
            2 -> {
                val baseFragment = first as BaseFragment
                val currentOrder = second as CurrentSortOrder
                val currentSortType = third as Lazy<*>
                val callback = fourth as SearchSortCallback
                val builder = BottomMenuBuilder(baseFragment.B0())
                builder.addItem(
                    com.quarerix.summit.fdroid.R.id.sort_order_active,
                    com.quarerix.summit.fdroid.R.string.sort_order_active
                )
                val itemId1 = R.id.sort_order_hot
                val titleRes1 = com.quarerix.summit.fdroid.R.string.sort_order_hot
                val builder2 = builder
                builder2.addItem(itemId1, titleRes1)
                builder2.addDivider()
                val itemId2 = R.id.sort_order_new
                val titleRes2 = com.quarerix.summit.fdroid.R.string.sort_order_new
                val builder3 = builder2
                builder3.addItem(itemId2, titleRes2)
                val itemId3 = R.id.sort_order_old
                val titleRes3 = com.quarerix.summit.fdroid.R.string.sort_order_old
                val builder4 = builder3
                builder4.addItem(itemId3, titleRes3)
                val itemId4 = R.id.sort_order_most_comments
                val titleRes4 = com.quarerix.summit.fdroid.R.string.sort_order_most_comments
                val builder5 = builder4
                builder5.addItem(itemId4, titleRes4)
                val itemId5 = R.id.sort_order_new_comments
                val titleRes5 = com.quarerix.summit.fdroid.R.string.sort_order_new_comments
                val builder6 = builder5
                builder6.addItem(itemId5, titleRes5)
                val itemId6 = R.id.sort_order_controversial
                val titleRes6 = com.quarerix.summit.fdroid.R.string.sort_order_controversial
                val builder7 = builder6
                builder7.addItem(itemId6, titleRes6)
                val itemId7 = R.id.sort_order_scaled
                val titleRes7 = com.quarerix.summit.fdroid.R.string.sort_order_scaled
                val builder8 = builder7
                builder8.addItem(itemId7, titleRes7)
                builder8.setTitle(com.quarerix.summit.fdroid.R.string.sort_by)
                builder.onMenuItemClickListener =
                    SortOrderMenuListener(
                        baseFragment,
                        currentOrder,
                        currentSortType,
                        callback,
                        2
                    )
                builder
            }
            else -> {
                val updater = first as ForegroundUpdater
                val uuid = second as UUID
                val metadata = third as ForegroundNotificationInfo
                val applicationContext = fourth as Context
                val uuidString = uuid.toString()
                val workSpec = updater.workSpecDao.getWorkSpec(uuidString)
                if (workSpec != null &&
                    !workSpec.state.isFinished
                ) {
                    val processor = updater.processor
                    val mLock = processor.lock
                    // Under the processor lock, a worker still in enqueuedWorkers is moved to
                    // foregroundWorkers. A wake lock is created and acquired only if none is held,
                    // and then the start-foreground intent is sent.
                    synchronized(mLock) {
                        WorkLogger.get()
                        val workTimer = processor.enqueuedWorkers.remove(uuidString) as androidx.work.impl.d?
                        if (workTimer != null) {
                            if (processor.foregroundLock == null) {
                                val wakeLock = WakeLocks.newWakeLock(processor.appContext)
                                processor.foregroundLock = wakeLock
                                wakeLock.acquire()
                            }
                            processor.foregroundWorkers.put(uuidString, workTimer)
                            val startForegroundIntent =
                                ForegroundDispatcher.createStartForegroundIntent(
                                    processor.appContext,
                                    WorkSpecIds.generationalId(workTimer.a_2),
                                    metadata
                                )
                            val context = processor.appContext
                            // API 26 and later use the foreground-service start call, and older
                            // versions use startService.
                            if (Build.VERSION.SDK_INT >= 26) {
                                ContextHelpers.startForegroundService(context, startForegroundIntent)
                            } else {
                                context.startService(startForegroundIntent)
                            }
                        }
                    }
                    // This notify intent is sent whenever the spec is unfinished, even if no
                    // enqueued worker was found under the lock. It carries the notification id,
                    // service type, notification, and the spec's id and generation.
                    val workGenerationalId =
                        WorkSpecIds.generationalId(workSpec)
                    val tag = ForegroundDispatcher.TAG
                    val intent2 =
                        Intent(
                            applicationContext,
                            SystemForegroundService::class.java
                        )
                    intent2.action = "ACTION_NOTIFY"
                    intent2.putExtra(
                        "KEY_NOTIFICATION_ID",
                        metadata.notificationId
                    )
                    intent2.putExtra(
                        "KEY_FOREGROUND_SERVICE_TYPE",
                        metadata.foregroundServiceType
                    )
                    intent2.putExtra(
                        "KEY_NOTIFICATION",
                        metadata.notification
                    )
                    intent2.putExtra(
                        "KEY_WORKSPEC_ID",
                        workGenerationalId.workSpecId
                    )
                    intent2.putExtra(
                        "KEY_GENERATION",
                        workGenerationalId.generation
                    )
                    applicationContext.startService(intent2)
                } else {
                    ErrorHelpers.fail("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                }
                // The foreground branch yields null once it completes.
                null as Any?
            }
        }
}
