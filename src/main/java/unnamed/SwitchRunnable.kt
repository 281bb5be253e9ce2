/*
 * Runs one of many small jobs chosen by an integer id, and each job reads its two stored objects
 * as the types it needs. run() picks the branch. Most branches are written inline, while queue
 * draining, deduplicated mapping and the serial executor hand-off are in private helpers. The same
 * instance can also be posted to a TextView through invalidate(). The drain helper and the
 * fragment-wait branch may re-post this very object, so primary, secondary and taskId must stay
 * consistent for as long as it is queued.
 */
package unnamed

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.navigation.fragment.NavHostFragment

import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.post.PostContentLayout
import com.quarerix.summit.main.MainActivity
import com.quarerix.summit.main.MainFragment
import com.quarerix.summit.settings.navigation.SettingsNavigationFragment

import java.util.Collections

import java.lang.reflect.Method
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref

/**
 * taskId selects the branch in run(). primary is a var because the queue drain swaps in each newly
 * polled task.
 */
class SwitchRunnable(
    val taskId: Int,
    var primary: Any?,
    val secondary: Any?,
) : Runnable, Invalidatable {

    /**
     * Id 6 resets the state's pending count and re-applies the TextView's text when run.
     */
    constructor(primary: TextInvalidationState, secondary: TextView) : this(6, primary, secondary)

    // Note the swapped order: the first object becomes `secondary`, the second `primary`.
    constructor(taskId: Int, primary: Any?, secondary: Any?, flag: Boolean) : this(taskId, secondary, primary)

    /**
     * Runs tasks one after another on the current worker and polls the next one from the
     * dispatcher until none is left. A throwable from a task goes to the coroutine exception
     * handler, so the loop continues.
     */
    private fun drainQueue() {
        try {
            var i = 0
            while (true) {
                try {
                    (primary as Runnable).run()
                } catch (t: Throwable) {
                    CoroutineHelpers.handleCoroutineException(EmptyCoroutineContext, t)
                }
                // A null poll ends the loop with a plain return, so the decrement below happens
                // only when something escapes the loop.
                val poll = (secondary as LimitedTaskDispatcher).obtainTaskOrDeallocateWorker() ?: return
                primary = poll
                // After 16 tasks, hand the worker back to the dispatcher so other work gets a turn.
                if (++i >= 16) {
                    val queue = secondary as LimitedTaskDispatcher
                    // If no dispatch is needed, the loop keeps going. Because i keeps growing past
                    // 16, this check then repeats after every later task: task 17 checks again,
                    // and so on.
                    if (CoroutineHelpers.safeIsDispatchNeeded(queue.dispatcher, queue)) {
                        val dispatchQueue = secondary as LimitedTaskDispatcher
                        // Dispatching this same runnable lets the queue be continued later, and
                        // returning ends the current pass.
                        CoroutineHelpers.safeDispatch(dispatchQueue.dispatcher, dispatchQueue, this)
                        return
                    }
                }
            }
        } catch (throwable: Throwable) {
            // Anything that escapes the loop lowers runningWorkers under workerAllocationLock
            // before it is rethrown.
            val queue = secondary as LimitedTaskDispatcher
            synchronized(queue.workerAllocationLock) {
                LimitedTaskDispatcher.runningWorkers.decrementAndGet(queue)
            }
            throw throwable
        }
    }

    /**
     * Maps primary through the observer's function under its lock and posts only on a change. Null
     * to non-null posts, non-null to any unequal value posts, and null to null posts nothing. For
     * example, current "a" with result "a" posts nothing, while current "a" with result null posts
     * null.
     */
    private fun applyValue() {
        synchronized((secondary as DedupedMappingObserver).lock) {
            val serialized = (secondary as DedupedMappingObserver).mappingFunction.apply(primary)
            val observer = secondary as DedupedMappingObserver
            val current = observer.currentOutput
            if (current == null && serialized != null) {
                observer.currentOutput = serialized
                observer.outputLiveData.postValue(serialized)
            } else if (current != null && current != serialized) {
                val observableLong = secondary as DedupedMappingObserver
                observableLong.currentOutput = serialized
                observableLong.outputLiveData.postValue(serialized)
            }
        }
    }

    /**
     * The finally block schedules the executor's next task under its lock even when secondary
     * throws, so a failing task does not stop the chain.
     */
    private fun runWithLock() {
        try {
            (secondary as Runnable).run()
        } finally {
            val lock = primary as SerialTaskExecutor
            synchronized(lock.lock) {
                lock.scheduleNext()
            }
        }
    }

    /**
     * Removing any pending post of this runnable first keeps at most one queued on the view, so
     * repeated calls before it runs collapse into one run.
     */
    override fun invalidate() {
        val textView: View = secondary as TextView
        textView.removeCallbacks(this)
        textView.post(this)
    }

    /**
     * Ids 0 to 20 each have a branch, and any other id falls through to the work-constraint branch
     * at the end.
     */
    override fun run() {
        val currentTaskId = taskId
        if (currentTaskId == 0) {
            val callback = secondary as FutureResultCallback
            val future = primary as Future<*>
            // When the future is a b and a TrustedFutureMarker whose a is an a instance, that
            // instance's a is reported as the failure without reading the future.
            if (future is com.google.common.util.concurrent.b) {
                var failure: Throwable? = null
                if (future is TrustedFutureMarker) {
                    val instance = future.a
                    if (instance is com.google.common.util.concurrent.a) {
                        failure = instance.a
                    }
                }
                if (failure != null) {
                    callback.onFailure(failure)
                    return
                }
            }

            // An ExecutionException is unwrapped to its cause before onFailure. Any other
            // throwable from these two calls is passed on as it is, and onSuccess runs only when
            // both calls return.
            val result = try {
                FontLoadCallback.checkState(future, "Future was expected to be done: %s", future.isDone)
                FontLoadCallback.getUninterruptibly(future)
            } catch (ex: ExecutionException) {
                callback.onFailure(ex.cause)
                return
            } catch (t: Throwable) {
                callback.onFailure(t)
                return
            }
            callback.onSuccess(result)
            return
        }
        if (currentTaskId == 1) {
            // The menu's callback is notified first. The popup is handled only when view A has a
            // window token, and O is cleared on every path.
            val menuItem = primary as OverflowPopupHelper
            val overflowPopup = secondary as androidx.appcompat.widget.b
            val oPopup = overflowPopup.g
            if (oPopup != null) {
                val mMenu = oPopup.callback
                if (mMenu != null) {
                    mMenu.onMenuModeChange(oPopup)
                }
            }
            val view = overflowPopup.A as View?
            if (view != null && view.windowToken != null) {
                // An already-showing popup is just recorded in M. A hidden one is shown and
                // recorded only if it has an anchor view; otherwise M is left as it was.
                if (!menuItem.isShowing()) {
                    if (menuItem.anchorView != null) {
                        menuItem.showPopup(0, 0, false, false)
                        overflowPopup.M = menuItem
                    }
                } else {
                    overflowPopup.M = menuItem
                }
            }
            overflowPopup.O = null
            return
        }
        if (currentTaskId == 2) {
            (primary as RecreationLifecycleCallbacks).currentlyRecreatingActivity = secondary
            return
        }
        if (currentTaskId == 3) {
            (primary as Application).unregisterActivityLifecycleCallbacks(secondary as RecreationLifecycleCallbacks)
            return
        }
        if (currentTaskId == 4) {
            val token = secondary
            val activityThread = primary
            try {
                val performStop: Method? = ActivityRecreationHelper.performStopActivity3Params
                if (performStop != null) {
                    performStop.invoke(activityThread, token, false, "AppCompat recreation")
                } else {
                    ActivityRecreationHelper.performStopActivity2Params.invoke(activityThread, token, false)
                }
            } catch (ex2: RuntimeException) {
                // Only a plain RuntimeException whose message starts with "Unable to stop" is
                // rethrown. Subclasses and other messages are dropped without logging, and
                // non-runtime throwables are logged.
                if (ex2.javaClass == RuntimeException::class.java && ex2.message != null &&
                    ex2.message!!.startsWith("Unable to stop")
                ) {
                    throw ex2
                }
            } catch (t2: Throwable) {
                Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t2)
            }
            return
        }
        if (currentTaskId == 5) {
            (secondary as DrawableCallbackHost).invalidateDrawable(primary as Drawable)
            return
        }
        if (currentTaskId == 6) {
            (primary as TextInvalidationState).pendingInvalidations = 0
            val textView = secondary as TextView
            // Assigning the text to itself makes the TextView re-apply its current text after the
            // pending count has been reset.
            textView.text = textView.text
            return
        }
        if (currentTaskId == 7) {
            val setStateInternalRunnable = secondary as DiffComputeTask
            val differ = setStateInternalRunnable.differ as ListDiffer
            // Only the newest scheduled generation commits. If generations 3 and 4 were scheduled,
            // a result for 3 that arrives later is dropped.
            if (differ.maxScheduledGeneration == setStateInternalRunnable.runGeneration) {
                val newList = setStateInternalRunnable.newList
                val diffResult = primary as DiffOutcome
                val commitCallback = setStateInternalRunnable.commitCallback as Runnable?
                differ.list = newList
                // The list is replaced before updates are dispatched, so the update callback sees
                // the new contents. The commit callback runs last.
                differ.readOnlyList = Collections.unmodifiableList(newList)
                diffResult.dispatchUpdatesTo(differ.updateCallback)
                val listenerIterator = differ.listeners.iterator()
                if (listenerIterator.hasNext()) {
                    throw Unreachable.fromIterator(listenerIterator)
                }
                if (commitCallback != null) {
                    commitCallback.run()
                }
            }
            return
        }
        if (currentTaskId == 8) {
            val holder = primary as FontCallbackHolder
            val typeface = secondary as Typeface
            val callback = holder.callback as FontLoadCallback?
            if (callback != null) {
                callback.onTypefaceRetrieved(typeface)
            }
            return
        }
        if (currentTaskId == 9) {
            val paletteView = secondary as ColorPaletteView
            // A blank bitmap of the measured size is installed only when no drawable is set and
            // both sides are positive, so a palette of width 0 is skipped.
            if (paletteView.palette.drawable == null && paletteView.palette.measuredWidth > 0 &&
                paletteView.palette.measuredHeight > 0
            ) {
                val bitmap = Bitmap.createBitmap(
                    paletteView.palette.measuredWidth,
                    paletteView.palette.measuredHeight,
                    Bitmap.Config.ARGB_8888,
                )
                paletteView.palette.setImageDrawable(PaletteBitmapDrawable(paletteView.resources, bitmap))
            }
            return
        }
        if (currentTaskId == 10) {
            WorkLogger.get()
            val logTag = DelayedWorkScheduler.logTag
            val workSpec = primary as WorkSpecRecord
            (secondary as DelayedWorkScheduler).immediateScheduler.schedule(workSpec)
            return
        }
        if (currentTaskId == 11) {
            val continuation = primary as SuspendContinuation
            val cause = secondary as Throwable
            ContinuationHelpers.intercepted(continuation).resumeWith(kotlin.b.a(cause))
            return
        }
        if (currentTaskId == 12) {
            this.drainQueue()
            return
        }
        if (currentTaskId == 13) {
            applyValue()
            return
        }
        if (currentTaskId == 14) {
            val mainActivity = primary as MainActivity
            // Finds the nav host, then takes the first fragment its manager lists as the current
            // one. A missing host, manager or list leaves it null.
            val fragmentById = mainActivity.C().F(R.id.nav_host_fragment)
            val navHostFragment: androidx.fragment.app.Fragment? =
                if (fragmentById is NavHostFragment) fragmentById else null
            var currentFragment: androidx.fragment.app.Fragment? = null
            if (navHostFragment != null) {
                val fragmentManager = navHostFragment.t()
                if (fragmentManager != null) {
                    val fragments = fragmentManager.c.f()
                    if (fragments != null) {
                        currentFragment = ListHelpers.getOrNull(0, fragments) as androidx.fragment.app.Fragment?
                    }
                }
            }
            if (currentFragment is MainFragment) {
                (secondary as MainFragmentCallback).onReady(currentFragment)
            } else {
                // Until a MainFragment is current, this runnable re-posts itself to the UI handler
                // and checks again on each pass.
                mainActivity.getUiController().getHandler().post(this)
            }
            return
        }
        if (currentTaskId == 15) {
            // Ids 15 and 16 both copy the container's measured size into the post layout held by
            // the ref. They differ only in the binding type.
            val postLayout = (primary as Ref.ObjectRef<*>).element as PostContentLayout
            val container: View = (secondary as PostCardBinding).contentContainer
            postLayout.updateSize(container.measuredWidth, container.measuredHeight)
            return
        }
        if (currentTaskId == 16) {
            val postLayout = (primary as Ref.ObjectRef<*>).element as PostContentLayout
            val container: View = (secondary as PostListItemBinding).contentContainer
            postLayout.updateSize(container.measuredWidth, container.measuredHeight)
            return
        }
        if (currentTaskId == 17) {
            val consumer = primary as ValueConsumer
            val input = secondary
            consumer.accept(input)
            return
        }
        if (currentTaskId == 18) {
            (secondary as WorkItemHandler).handle(primary as WorkItem)
            return
        }
        if (currentTaskId == 19) {
            runWithLock()
            return
        }
        if (currentTaskId == 20) {
            val settingsNavigationFragment = secondary as SettingsNavigationFragment
            val activity = settingsNavigationFragment.getMainActivity()
            if (activity != null) {
                activity.getUiController().onNavigationChanged()
            }
            return
        }
        // In this fallback branch primary is a work spec id, and only specs whose constraints
        // differ from NONE are tracked.
        val dispatcher = secondary as ForegroundDispatcher
        val workSpec = dispatcher.workManager.processor.getRunningWorkSpec(primary as String)
        if (workSpec != null && !ObjectHelpers.areEqual(WorkConstraints.NONE, workSpec.constraints)) {
            // Both maps are updated under the dispatcher's lock and keyed by the same generational
            // id, so a spec and its tracking job are added together.
            synchronized((secondary as ForegroundDispatcher).lock) {
                (secondary as ForegroundDispatcher).workSpecById.put(WorkSpecIds.generationalId(workSpec), workSpec)
                val trackingDispatcher = secondary as ForegroundDispatcher
                val job = androidx.work.impl.constraints.b.a(
                    trackingDispatcher.constraintsTracker,
                    workSpec,
                    trackingDispatcher.taskExecutor.taskDispatcher,
                    trackingDispatcher,
                )
                (secondary as ForegroundDispatcher).trackedWorkSpecs.put(WorkSpecIds.generationalId(workSpec), job)
            }
        }
    }

    override fun toString(): String {
        val currentTaskId = taskId
        if (currentTaskId == 0) {
            // For id 0, the text is built from the class's simple name plus the callback: a new
            // holder is linked after the builder's tail and the tail is advanced. Other ids use
            // the default text.
            val builder = ToStringBuilder(SwitchRunnable::class.java.simpleName, 2)
            val callback = secondary as FutureResultCallback
            val holder = ValueHolder(8, false)
            (builder.holderTail as ValueHolder).next = holder
            builder.holderTail = holder
            holder.value = callback
            return builder.toString()
        }
        return super.toString()
    }
}
