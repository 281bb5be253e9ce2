/*
 * Packs many small deferred jobs into one Runnable: kind selects a branch in run, and target holds
 * the object that branch casts and acts on. A kind paired with the wrong target type fails with
 * ClassCastException when run. Branches hide fragment overlays, advance a looping media sequence,
 * continue side-sheet settling, show the keyboard, reset the refresh layout, and release a host's
 * SurfaceTexture and Surface. Others report a stalled muxer as an ExportException, delete old
 * files, and run several monitoring chores. TrackedFrameOutput posts kind 3 on its sequence's
 * handler.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.FrameMetricsAggregator;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.transformer.ExportException;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.quarerix.summit.lemmy.search.SearchTabbedFragment;
import com.quarerix.summit.settings.SettingsFragment;
import com.quarerix.summit.settings.theme.SettingsThemeFragment;
import com.quarerix.summit.util.BaseFragment;
import com.quarerix.summit.view.swipeRefreshLayout.SimpleSwipeRefreshLayout$State;
import com.quarerix.summit.view.swipeRefreshLayout.SwipeRefreshLayout;

import io.sentry.SentryLevel;
import io.sentry.android.core.SystemEventsBreadcrumbsIntegration;
import io.sentry.android.core.anr.AnrProfilingIntegration;
import io.sentry.profiling.ProfileRecordingState;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class TaskRunnable2 implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * Inside the lock on field e, a pending Consumer in g is given a WARNING message through field
     * a, completed with null, and replaced by a new g1 built from the target and 0, so a later run
     * does not find the old Consumer. The listener in i hears NOT_RECORDED only after the lock is
     * released, and only when such a Consumer was found.
     */
    private final void onProfilingTimeout() {
        io.sentry.android.core.h1 profiler = (io.sentry.android.core.h1) this.target;
        boolean timedOut;
        synchronized (profiler.e) {
            Consumer callback = profiler.g;
            timedOut = false;
            if (callback != null) {
                profiler.a.g(SentryLevel.WARNING, "Timed out waiting for Perfetto profiling result.");
                profiler.g.accept(null);
                profiler.g = new io.sentry.android.core.g1(profiler, 0);
                timedOut = true;
            }
        }
        if (timedOut) {
            io.sentry.android.core.internal.profiling.a listener = profiler.i;
            if (listener != null) {
                listener.a(ProfileRecordingState.NOT_RECORDED);
            }
        }
    }

    @Override
    public final void run() {
        int caseIndex = this.kind;
        int index = 0;
        // Each kind runs exactly one branch, which casts target to the type it expects and then
        // returns.
        switch (caseIndex) {
            case 0: {
                // The overlay is hidden (8 is View.GONE) and its alpha reset to 1 only while the
                // fragment's binding is available; otherwise this run does nothing.
                BaseFragment fragment = (SearchTabbedFragment) this.target;
                if (fragment.isBindingAvailable()) {
                    ((SearchTabsBinding) fragment.getBinding()).overlay.setVisibility(8);
                    ((SearchTabsBinding) fragment.getBinding()).overlay.setAlpha(1F);
                }
                return;
            }
            case 1: {
                SequenceLoader sequence = (SequenceLoader) this.target;
                // A small black frame.
                Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(-16777216);
                sequence.submitBitmap(bitmap);
                return;
            }
            case 2: {
                ((PendingAction) this.target).perform();
                return;
            }
            case 3: {
                // Moves the looping sequence on to its next item; this is posted once all tracks
                // of the current item have ended, and nothing happens after release. The finished
                // item's duration is added to the output's frameCount, and the old loader is
                // released before a new one is created on the current thread's looper and started.
                // Any RuntimeException is reported to the sequence as an ExportException with code
                // 1000.
                TrackedFrameOutput output = (TrackedFrameOutput) this.target;
                SequenceLoader sequence = output.owner;
                try {
                    if (!sequence.released) {
                        sequence.finishCurrentItem();
                        output.frameCount += sequence.currentItemDurationUs;
                        sequence.currentLoader.release();
                        sequence.currentItemStarted = false;
                        // Wrap around to the first item and count the loop.
                        if (++sequence.currentIndex == sequence.items.size()) {
                            sequence.currentIndex = 0;
                            sequence.loopCount++;
                        }
                        // For example, with 3 items, finishing index 2 wraps the index to 0 and
                        // increments loopCount, so item 0 is loaded again.
                        SequenceItem item = (SequenceItem) sequence.items.get(sequence.currentIndex);
                        LoaderFactory factory = sequence.loaderFactory;
                        Looper looper = Looper.myLooper();
                        // requireNonNull throws if this thread has no Looper, and the catch below
                        // reports that as an error.
                        Objects.requireNonNull(looper);
                        sequence.currentLoader = factory.createLoader(item, looper, sequence, sequence.settings);
                        sequence.currentLoader.start();
                    }
                } catch (RuntimeException e) {
                    sequence.onError(ExportException.a(1000, e));
                }
                return;
            }
            case 4: {
                // Unlike kind 0, the binding is used here without an availability check.
                BaseFragment fragment = (SettingsFragment) this.target;
                ((SettingsBinding) fragment.getBinding()).overlay.setVisibility(8);
                ((SettingsBinding) fragment.getBinding()).overlay.setAlpha(1F);
                return;
            }
            case 5: {
                ((SettingsThemeFragment) this.target).getViewModel().refresh();
                return;
            }
            case 6: {
                // Clears posted, then keeps settling toward targetState while the drag helper
                // still reports motion.
                SettlingTracker tracker = (SettlingTracker) this.target;
                tracker.posted = false;
                SideSheetBehavior behavior = (SideSheetBehavior) tracker.behavior;
                DragHelper dragHelper = behavior.i;
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.continueSettling(tracker.targetState);
                } else if (behavior.h == 2) {
                    // Still settling without a drag helper: apply the target state directly.
                    behavior.x(tracker.targetState);
                }
                return;
            }
            // 4 is View.INVISIBLE: the layout is hidden but still takes up space.
            case 7: {
                ((ConstraintLayout) this.target).setVisibility(4);
                return;
            }
            case 8: {
                // Focus is requested before showSoftInput because the keyboard is shown for a
                // focused view; flag 1 is SHOW_IMPLICIT. If no InputMethodManager is available,
                // the keyboard step is skipped.
                View view = ((SoftInputRequest) this.target).view;
                view.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService("input_method");
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(view, 1);
                }
                return;
            }
            case 9: {
                // Returns the refresh layout to rest. The progress icon is stopped, zeroed and
                // made transparent, and the state is set to IDLE. The top child's scale and alpha
                // are reset and its Y is restored from positionAttr before it is made INVISIBLE
                // (4).
                BaseRefreshLayout layout = (BaseRefreshLayout) this.target;
                RefreshIconView icon = ((SwipeRefreshLayout) layout).progressIcon;
                icon.setPlaying(false);
                icon.setProgress(0F);
                icon.setAlpha(0F);
                layout.state = SimpleSwipeRefreshLayout$State.IDLE;
                View view = layout.topChildView.view;
                view.setScaleX(1F);
                view.setScaleY(1F);
                view.setAlpha(1F);
                ChildView childView = layout.topChildView;
                childView.view.setY(childView.positionAttr.y);
                layout.topChildView.view.setVisibility(4);
                return;
            }
            case 10: {
                DeferredEvent event = (DeferredEvent) this.target;
                ((EventSource) event.source).callback.dispatch(event.payload);
                return;
            }
            case 11: {
                // Listeners drop their video output before the texture and surface are released,
                // so none still holds the Surface at release. Both fields are then nulled, so a
                // second run does nothing.
                GlSurfaceHost host = (GlSurfaceHost) this.target;
                Surface surface = host.surface;
                if (surface != null) {
                    for (SurfaceListener listener : (CopyOnWriteArrayList<SurfaceListener>) host.listeners) {
                        listener.handler.setVideoOutput(null);
                    }
                }
                SurfaceTexture surfaceTexture = host.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                host.surfaceTexture = null;
                host.surface = null;
                return;
            }
            case 12: {
                // Detaches the view only when its parent is a ViewGroup; otherwise nothing is
                // done.
                View view3 = ((ViewWrapper) this.target).view;
                ViewParent parent = view3.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view3);
                }
                return;
            }
            case 13: {
                ((TextInputLayout) this.target).x.requestLayout();
                return;
            }
            // quitSafely lets messages that are already due run before the thread's looper stops.
            case 14: {
                ((HandlerThread) this.target).quitSafely();
                return;
            }
            case 15: {
                DeferredTask.runTask((DeferredTask) this.target);
                return;
            }
            case 16: {
                // Reports a muxer stall as an ExportException with code 7002 wrapping an
                // IllegalStateException that quotes maxDelayMs. With maxDelayMs 10000, the message
                // reads "Abort: no output sample written in the last 10000 milliseconds...". The
                // error goes to the active job's session if there is a job, otherwise to the
                // writer's listener with freshly built error info.
                SampleWriter writer = (SampleWriter) ((MuxerTimeout) this.target).owner;
                long maxDelayMs = writer.maxDelayMs;
                LinkedHashMap events = DebugTraceLog.events;
                synchronized (DebugTraceLog.class) {}
                Locale locale = Locale.US;
                String message = "Abort: no output sample written in the last " + maxDelayMs
                        + " milliseconds. DebugTrace: \"Tracing disabled\"";
                IllegalStateException cause = new IllegalStateException(message);
                ExportException error = new ExportException("Muxer error", cause, 7002, 0);
                ExportJob job = writer.activeJob;
                if (job != null) {
                    ExportSession session = job.session;
                    // With an active job, its session must be set; a null session throws
                    // NullPointerException here.
                    Objects.requireNonNull(session);
                    session.onError(error);
                } else {
                    writer.listener.onError(new ErrorInfoBuilder().build(), error);
                }
                return;
            }
            case 17: {
                // listFiles returns null when the path is not a readable directory, and in that
                // case nothing is deleted.
                File[] listFiles = ((File) this.target).listFiles();
                if (listFiles != null) {
                    int length = listFiles.length;
                    while (index < length) {
                        File file = listFiles[index];
                        // Delete files older than five minutes.
                        if (file.lastModified() < io.sentry.f4.f - 300000L) {
                            io.sentry.util.c.g(file);
                        }
                        index++;
                    }
                }
                return;
            }
            case 18: {
                io.sentry.android.core.a profiler = (io.sentry.android.core.a) this.target;
                profiler.A = SystemClock.uptimeMillis();
                profiler.B.set(false);
                return;
            }
            case 19: {
                ((FrameMetricsAggregator) ((io.sentry.android.core.d) this.target).a.a()).a.B();
                return;
            }
            case 20: {
                ((io.sentry.android.core.h) this.target).i(true);
                return;
            }
            case 21: {
                ((io.sentry.android.core.t) this.target).a(null, true);
                return;
            }
            case 22: {
                // Nothing happens when the stored target is null.
                io.sentry.android.core.e0 processListener = (io.sentry.android.core.e0) this.target;
                if (processListener != null) {
                    ProcessLifecycleOwner.B.y.f(processListener);
                }
                return;
            }
            case 23: {
                io.sentry.android.core.v0 integration = (io.sentry.android.core.v0) this.target;
                io.sentry.b4 scopes = integration.x;
                if (integration.y) {
                    scopes.l();
                }
                scopes.j().getReplayController().w0();
                scopes.j().getContinuousProfiler().a(false);
                return;
            }
            case 24: {
                io.sentry.android.core.f1 replay = (io.sentry.android.core.f1) this.target;
                // The lock from field K is taken before j(true) and closed on both paths. If
                // closing fails after j threw, the close failure is attached as suppressed and j's
                // throwable is rethrown.
                io.sentry.util.a lock = replay.K;
                lock.e();
                try {
                    replay.j(true);
                } catch (Throwable th) {
                    try {
                        lock.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                lock.close();
                return;
            }
            case 25: {
                onProfilingTimeout();
                return;
            }
            case 26: {
                NodeQueue queue = ((io.sentry.android.core.q1) this.target).h;
                // Return every queued node to the pool.
                while (true) {
                    Node node = (Node) queue.head;
                    if (node == null) {
                        break;
                    }
                    queue.head = (Node) node.next;
                    io.sentry.android.core.l0 pool = (io.sentry.android.core.l0) queue.pool;
                    // Each node is pushed onto the front of the pool's list, so a queue of A then
                    // B leaves the pool as B, A, then its previous nodes.
                    node.next = (Node) pool.a;
                    pool.a = node;
                }
                // These fields are reset only after the loop, once head is already null.
                queue.tail = null;
                queue.size = 0;
                queue.count = 0;
                return;
            }
            case 27: {
                SystemEventsBreadcrumbsIntegration systemEventsBreadcrumbsIntegration = (SystemEventsBreadcrumbsIntegration) this.target;
                systemEventsBreadcrumbsIntegration.x(systemEventsBreadcrumbsIntegration.g);
                return;
            }
            case 28: {
                ((AnrProfilingIntegration) this.target).x = SystemClock.uptimeMillis();
                return;
            }
            default: {
                ((io.sentry.internal.modules.f) this.target).a();
                return;
            }
        }
    }

    /**
     * Kinds 0 to 28 select named branches; any other value falls to the default branch, which
     * casts target to io.sentry.internal.modules.f.
     */
    public TaskRunnable2(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    public TaskRunnable2(io.sentry.android.core.a profiler, io.sentry.u1 options) {
        this.kind = 18;
        this.target = profiler;
    }

    /**
     * Kind 22 stores only processListener; the tracker argument is not kept.
     */
    public TaskRunnable2(io.sentry.android.core.f0 activityFramesTracker, io.sentry.android.core.e0 processListener) {
        this.kind = 22;
        this.target = processListener;
    }
}
