/*
 * A single Runnable type that carries many small deferred UI and worker actions, chosen by the
 * integer kind given at construction, with target holding the object that action works on. run
 * switches on kind and casts target to the type that case expects, so a kind paired with the wrong
 * target type fails with ClassCastException. Cases 0, 11 and 16 post this same instance again with
 * postOnAnimation, so one object drives a frame-by-frame loop until its own stop test passes. Kind
 * 18 runs a worker loop that takes tasks from a TaskRunner until none remain. The no-argument
 * constructor fixes kind 2 and leaves target null.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.OverScroller;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ListFragment;
import androidx.preference.EditTextPreferenceDialogFragmentCompat;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import io.noties.markwon.core.spans.LinkSpan;

import java.util.Objects;

import java.util.WeakHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the case in run for the object's whole life; 0 to 23 have their own cases, and any
     * other value, negative included, falls to the ViewPager default.
     */
    public final int kind;

    /**
     * Not final, so an instance built with the no-argument constructor can be given its target
     * after construction; the runtime type must match the cast used by the case for kind.
     */
    public Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 2 is the long-press case, so target must be set to a LongPressState before run is
     * called, or reading its handler fails on null.
     */
    public DispatchRunnable() {
        this.kind = 2;
    }

    /**
     * Worker loop for kind 18: takes tasks from the TaskRunner one at a time, runs each with the
     * thread renamed to the task's name, and hands the value it returns back to the runner, until
     * nextTask yields null. Runner state is read and changed only while holding the runner's
     * monitor, while the task bodies themselves run outside it.
     */
    private void runTasks() {
        boolean isLoggable;
        Task task = null;

        // Counting this worker in activeCount and taking the first task happen in one locked
        // block; with no task ready the method returns at once.
        synchronized (((TaskRunner) target)) {
            ((TaskRunner) target).activeCount++;
            task = ((TaskRunner) target).nextTask();
        }
        if (task == null) return;

        Thread currentThread = Thread.currentThread();
        // Saved so the finally block restores the thread's name whether the loop ends by return or
        // by an exception.
        String oldName = currentThread.getName();
        try {
            while (true) {
                currentThread.setName(task.name);

                Logger logger = ((TaskRunner) target).logger;
                TaskQueue queue = task.queue;
                queue.getClass();
                // The FINE check is made afresh for each task; execTimeNs stays -1 when logging is
                // off, so durations are only computed when they will be logged.
                isLoggable = logger.isLoggable(Level.FINE);
                long execTimeNs = -1L;
                if (isLoggable) {
                    execTimeNs = System.nanoTime();
                    TaskLogger.log(logger, task, queue, "starting");
                }

                long delay;
                try {
                    // The returned value is passed unchanged to afterRun as this task's delay.
                    delay = task.execute();
                } catch (Throwable th) {
                    // Logs the failure, then rethrows so the outer catch reports the task to the
                    // runner.
                    if (isLoggable) TaskLogger.log(logger, task, queue, "failed a run in " + TaskLogger.formatDuration(System.nanoTime() - execTimeNs));
                    throw th;
                }

                if (isLoggable) TaskLogger.log(logger, task, queue, "finished run in " + TaskLogger.formatDuration(System.nanoTime() - execTimeNs));

                // Reporting the finished task and taking the next one share one lock, so no other
                // thread can change the runner between the two steps.
                synchronized (((TaskRunner) target)) {
                    TaskRunner.afterRun(((TaskRunner) target), task, delay, true);
                    task = ((TaskRunner) target).nextTask();
                }
                if (task == null) return;
            }
        } catch (Throwable th2) {
            // On any failure the current task is reported with delay -1 and false, where the
            // normal path passes the returned delay and true.
            synchronized (((TaskRunner) target)) {
                TaskRunner.afterRun(((TaskRunner) target), task, -1L, false);
            }
            // An InterruptedException is absorbed and the thread's interrupt flag is set again so
            // code further up still sees the interruption; any other throwable propagates after
            // the name is restored.
            if (!(th2 instanceof InterruptedException)) {
                throw th2;
            }
            Thread.currentThread().interrupt();
        } finally {
            currentThread.setName(oldName);
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object pendingValue;
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Auto-scroll step: while touch scrolling is enabled, scrolls the list by an amount
            // derived from elapsed time and a ramp value, then posts itself again for the next
            // frame; it stops once the ramp has timed out after a stop or the list can scroll no
            // further.
            case 0:
                AutoScrollTouchListener autoScrollTouchListener = (AutoScrollTouchListener) target;
                ContentView contentView = autoScrollTouchListener.listView;
                ScrollState scrollState = autoScrollTouchListener.scrollState;
                if (autoScrollTouchListener.isTouchEnabled) {
                    // The first run after a start resets the ramp: start and last time to now, no
                    // stop time, velocity 0.5.
                    if (autoScrollTouchListener.isAnimating) {
                        autoScrollTouchListener.isAnimating = false;
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        scrollState.startTime = currentAnimationTimeMillis;
                        scrollState.stopTime = -1L;
                        scrollState.lastTime = currentAnimationTimeMillis;
                        scrollState.velocity = 0.5f;
                    }
                    // stopTime is -1 after a reset, so the timeout test only applies once a
                    // positive stop time exists; the canScrollFurther test applies on every frame.
                    if ((scrollState.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > scrollState.stopTime + ((long) scrollState.timeout)) || !autoScrollTouchListener.canScrollFurther()) {
                        autoScrollTouchListener.isTouchEnabled = false;
                    } else {
                        // Sends one ACTION_CANCEL (action 3) to the list so the touch it was
                        // tracking ends before the automatic scrolling moves it; clearing
                        // isTouchDown makes this happen only once.
                        if (autoScrollTouchListener.isTouchDown) {
                            autoScrollTouchListener.isTouchDown = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            contentView.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }
                        // lastTime is 0 only if the ramp was never started; then the error is
                        // logged, nothing scrolls and the runnable is not posted again.
                        if (scrollState.lastTime != 0) {
                            long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                            float rampValue = scrollState.getValueAt(currentAnimationTimeMillis2);
                            long elapsed = currentAnimationTimeMillis2 - scrollState.lastTime;
                            scrollState.lastTime = currentAnimationTimeMillis2;
                            // Scroll amount is elapsed ms times (4r − 4r²) times scale, r being
                            // the ramp value; the factor is 0 at r = 0 and r = 1 and peaks at 1
                            // when r = 0.5, e.g. 16 ms at r = 0.5 gives 16 × (2 − 1) = 16 before
                            // scale.
                            autoScrollTouchListener.scrollView.scrollListBy((int) (((float) elapsed) * ((4.0f * rampValue) + ((-4.0f) * rampValue * rampValue)) * scrollState.scale));
                            WeakHashMap weakHashMap = ViewTagRegistry.tagMap;
                            // Posting this same runnable on the next animation frame is what keeps
                            // the scroll loop running.
                            contentView.postOnAnimation(this);
                        } else {
                            ThrowHelper.log("Cannot compute scroll delta before calling start()");
                        }
                    }
                }
                return;
            // Bottom-sheet step: clears the scheduled flag first, then reports a slide with the
            // stored capacity while the drag helper is active, or calls M with that capacity when
            // the behavior's P equals 2; otherwise it does nothing.
            case 1:
                ((TexturePool) target).scheduled = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) ((TexturePool) target).owner;
                DragHelper dragHelper = bottomSheetBehavior.Q;
                if (dragHelper != null && dragHelper.isActive()) {
                    ((TexturePool) target).onSlide(((TexturePool) target).capacity);
                    return;
                } else if (bottomSheetBehavior.P == 2) {
                    bottomSheetBehavior.M(((TexturePool) target).capacity);
                    return;
                } else {
                    return;
                }
            case 2:
                // Long-press handler: marks the span handler pressed, gives haptic feedback,
                // attaches the handler to the text view, then acts on the span under the press if
                // there is one.
                LongPressState longPressState = (LongPressState) target;
                SpanHandler spanHandler = (SpanHandler) longPressState.handler;
                spanHandler.pressed = true;
                TextView textView = (TextView) longPressState.textView;
                // Constant 0 is HapticFeedbackConstants.LONG_PRESS.
                textView.performHapticFeedback(0);
                spanHandler.attach(textView);
                Object pressedSpan = longPressState.span;
                if (pressedSpan != null) {
                    float eventX = ((MotionEvent) longPressState.event).getX();
                    char[] densityChars = DensityUtils.chars;
                    // Builds a square reaching 16 dp each way from the touch point; with 16 dp =
                    // 32 px, a touch at (100, 200) gives (68, 168, 132, 232). It is passed to the
                    // long-press callbacks as the pressed area.
                    RectF rectF = new RectF(eventX - DensityUtils.dpToPx(16.0f), ((MotionEvent) longPressState.event).getY() - DensityUtils.dpToPx(16.0f), ((MotionEvent) longPressState.event).getX() + DensityUtils.dpToPx(16.0f), ((MotionEvent) longPressState.event).getY() + DensityUtils.dpToPx(16.0f));
                    Objects.checkIndex(0, 3);
                    if (pressedSpan instanceof ClickableSpan) {
                        ClickableSpan clickableSpan = (ClickableSpan) pressedSpan;
                        Object text = textView.getText();
                        text.getClass();
                        Spanned spanned = (Spanned) text;
                        int spanStart = spanned.getSpanStart(clickableSpan);
                        int spanEnd = spanned.getSpanEnd(clickableSpan);
                        ClickedSpanInfo clickedSpanInfo = null;
                        // getSpanStart and getSpanEnd return -1 for a span not attached to this
                        // text, and then no span info is built.
                        if (spanStart >= 0 && spanEnd >= 0) {
                            String spanText = spanned.subSequence(spanStart, spanEnd).toString();
                            // A URLSpan supplies its own URL; any other clickable span uses its
                            // visible text as the URL.
                            String url = clickableSpan instanceof URLSpan ? ((URLSpan) clickableSpan).getURL() : spanText;
                            url.getClass();
                            clickedSpanInfo = new ClickedSpanInfo(clickableSpan, spanText, url);
                        }
                        // With options set, the press is reported through onLinkLongPress; without
                        // them it falls back to an ordinary click on the span.
                        if (clickedSpanInfo != null) {
                            ParseOptions parseOptions = spanHandler.options;
                            if (parseOptions != null) {
                                parseOptions.onLinkLongPress(textView, clickedSpanInfo.url, clickedSpanInfo.text, rectF);
                                return;
                            } else {
                                clickedSpanInfo.span.onClick(textView);
                                return;
                            }
                        } else if ((pressedSpan instanceof LinkSpan) && spanHandler.options != null) {
                            LinkSpan linkSpan = (LinkSpan) pressedSpan;
                            String linkUrl = linkSpan.getURL();
                            linkUrl.getClass();
                            String linkText = linkSpan.d;
                            linkText.getClass();
                            spanHandler.options.onLinkLongPress(textView, linkUrl, linkText, rectF);
                            return;
                        } else {
                            clickableSpan.onClick(textView);
                            return;
                        }
                    } else if (pressedSpan instanceof InlineImage) {
                        ParseOptions parseOptions2 = spanHandler.options;
                        if (parseOptions2 != null) {
                            parseOptions2.onLinkLongPress(textView, ((InlineImage) pressedSpan).imageSource.url, "", rectF);
                            return;
                        }
                        ClickListener clickListener = spanHandler.listener;
                        if (clickListener != null) {
                            clickListener.onClick(((InlineImage) pressedSpan).imageSource.url);
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 3:
                DialogFragment dialogFragment = (DialogFragment) target;
                DialogFragment.L0(dialogFragment).onDismiss(DialogFragment.K0(dialogFragment));
                return;
            case 4:
                // The drawable is marked running before it is invalidated, so the redraw this asks
                // for sees the running state.
                AnimatedDrawable animatedDrawable = (AnimatedDrawable) target;
                animatedDrawable.setRunning(true);
                animatedDrawable.invalidateSelf();
                return;
            case 5:
                ContentView contentView2 = (ContentView) target;
                contentView2.pending = null;
                contentView2.drawableStateChanged();
                return;
            case 6:
                ((EditTextPreferenceDialogFragmentCompat) target).e1();
                return;
            case 7:
                // Fade-out: state 1 cancels the running animator first, state 2 goes straight on,
                // and any other state returns; both then set state 3 and animate to 0 over 500 ms.
                FadeController fadeController = (FadeController) target;
                ValueAnimator valueAnimator = fadeController.animator;
                int state = fadeController.state;
                if (state == 1) {
                    valueAnimator.cancel();
                } else if (state != 2) {
                    return;
                }
                fadeController.state = 3;
                // Starting from the current animated value avoids a jump when a fade-in is cut
                // short; at 0.6 the fade runs from 0.6 to 0 in 500 ms.
                valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator.setDuration(500L);
                valueAnimator.start();
                return;
            case 8:
                androidx.fragment.app.j controller = (androidx.fragment.app.j) target;
                if (!controller.b.isEmpty()) {
                    controller.e();
                    return;
                }
                return;
            case 9:
                ((androidx.fragment.app.FragmentManager) target).B(true);
                return;
            case 10:
                ((FragmentViewUtils) target).pending = false;
                ((FragmentViewUtils) target).refresh();
                return;
            case 11:
                // Drag auto-scroll step: while a holder is dragged, measures how far its intended
                // position passes the RecyclerView's padded edges, lets the scroll helper turn
                // that overshoot into a step based on item size and elapsed time, scrolls by it
                // and posts itself again; with no step on either axis it resets its timer and
                // stops.
                OverScrollState overScrollState = (OverScrollState) target;
                if (overScrollState.holder != null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long lastStartTime = overScrollState.startTime;
                    // startTime of Long.MIN_VALUE means no scroll is in progress, so the first
                    // frame sees 0 ms elapsed.
                    long elapsedMillis = lastStartTime != Long.MIN_VALUE ? currentTimeMillis - lastStartTime : 0L;
                    RecyclerLayoutManager layoutManager = overScrollState.recyclerView.getLayoutManager();
                    // bounds is created once and reused on every later frame.
                    if (overScrollState.bounds == null) {
                        overScrollState.bounds = new Rect();
                    }
                    View itemView = overScrollState.holder.itemView;
                    Rect rect = overScrollState.bounds;
                    RecyclerView recyclerView = layoutManager.recyclerView;
                    if (recyclerView == null) {
                        rect.set(0, 0, 0, 0);
                    } else {
                        rect.set(recyclerView.Q(itemView));
                    }
                    int deltaX;
                    int deltaY = 0;
                    if (layoutManager.canScrollHorizontally()) {
                        int paddingLeft = overScrollState.recyclerView.getPaddingLeft();
                        // baseX plus velocityX is the item's intended left edge, and deltaX is how
                        // far that lies beyond the left padding.
                        int targetLeft = (int) (overScrollState.baseX + overScrollState.velocityX);
                        deltaX = targetLeft - overScrollState.bounds.left - paddingLeft;
                        // Moving left keeps deltaX only while it is negative; moving right uses
                        // how far the item's far edge passes the inner right edge; no horizontal
                        // movement gives 0. E.g. item width 100, target left 250, bounds.right 0,
                        // view width 400, right padding 20: 100 + 250 + 0 − 380 = −30, so no
                        // scroll.
                        if (overScrollState.velocityX < 0.0f) {
                            if (deltaX >= 0) {
                                deltaX = 0;
                            }
                        } else if (!(overScrollState.velocityX > 0.0f)) {
                            deltaX = 0;
                        } else {
                            int width = (overScrollState.holder.itemView.getWidth() + targetLeft + overScrollState.bounds.right) - (overScrollState.recyclerView.getWidth() - overScrollState.recyclerView.getPaddingRight());
                            if (width > 0) {
                                deltaX = width;
                            } else {
                                deltaX = 0;
                            }
                        }
                    } else {
                        deltaX = 0;
                    }
                    if (layoutManager.canScrollVertically()) {
                        int paddingTop = overScrollState.recyclerView.getPaddingTop();
                        int targetTop = (int) (overScrollState.baseY + overScrollState.velocityY);
                        // Same test on the vertical axis; deltaY starts at 0 and changes only on
                        // an overshoot, so zero velocity leaves it at 0.
                        int offsetTop = targetTop - overScrollState.bounds.top - paddingTop;
                        if (overScrollState.velocityY < 0.0f) {
                            if (offsetTop < 0) {
                                deltaY = offsetTop;
                            }
                        } else if (overScrollState.velocityY > 0.0f) {
                            int height = (overScrollState.holder.itemView.getHeight() + targetTop + overScrollState.bounds.bottom) - (overScrollState.recyclerView.getHeight() - overScrollState.recyclerView.getPaddingBottom());
                            if (height > 0) {
                                deltaY = height;
                            }
                        }
                    }
                    if (deltaX != 0) {
                        ScrollHelper scrollHelper = overScrollState.scrollHelper;
                        RecyclerView recyclerView2 = overScrollState.recyclerView;
                        int width2 = overScrollState.holder.itemView.getWidth();
                        overScrollState.recyclerView.getWidth();
                        // The helper's result replaces the raw overshoot; a result of 0 counts as
                        // no scroll on that axis.
                        deltaX = scrollHelper.computeDelta(recyclerView2, width2, deltaX, elapsedMillis);
                    }
                    if (deltaY != 0) {
                        ScrollHelper scrollHelper2 = overScrollState.scrollHelper;
                        RecyclerView recyclerView3 = overScrollState.recyclerView;
                        int height2 = overScrollState.holder.itemView.getHeight();
                        overScrollState.recyclerView.getHeight();
                        deltaY = scrollHelper2.computeDelta(recyclerView3, height2, deltaY, elapsedMillis);
                    }
                    // No movement on either axis ends the loop without posting again and resets
                    // startTime, so timing starts from zero at the next overshoot.
                    if (deltaX == 0 && deltaY == 0) {
                        overScrollState.startTime = Long.MIN_VALUE;
                        return;
                    }
                    // Timing starts at the first frame that actually scrolls, and later frames
                    // measure from it.
                    if (overScrollState.startTime == Long.MIN_VALUE) {
                        overScrollState.startTime = currentTimeMillis;
                    }
                    overScrollState.recyclerView.scrollBy(deltaX, deltaY);
                    if (overScrollState.holder != null) {
                        overScrollState.onHolderScrolled(overScrollState.holder);
                    }
                    // Any queued scrollRunnable is removed before this instance is posted for the
                    // next frame.
                    overScrollState.recyclerView.removeCallbacks(overScrollState.scrollRunnable);
                    RecyclerView recyclerView4 = overScrollState.recyclerView;
                    WeakHashMap weakHashMap2 = ViewTagRegistry.tagMap;
                    recyclerView4.postOnAnimation(this);
                    return;
                }
                return;
            case 12:
                ViewGroup viewGroup = ((ListFragment) target).r;
                viewGroup.focusableViewAvailable(viewGroup);
                return;
            case 13:
                // The pending value is taken and reset to EMPTY under the lock, then dispatched
                // after the lock is released, so the lock is not held during dispatch and a value
                // stored in the meantime waits as the new pending one.
                VersionCounter versionCounter = (VersionCounter) target;
                synchronized (versionCounter.lock) {
                    pendingValue = versionCounter.value;
                    versionCounter.value = VersionCounter.EMPTY;
                }
                ((VersionCounter) target).dispatch(pendingValue);
                return;
            case 14:
                ((Flusher) target).flush();
                return;
            case 15:
                ViewGroup viewGroup2 = ((PreferenceFragmentCompat) target).g;
                viewGroup2.focusableViewAvailable(viewGroup2);
                return;
            case 16:
                // Fling step: once the scroller has finished, sets the controller's state to 0 and
                // re-enables long press; otherwise submits the scroller's current position as a
                // transform update and posts itself on the container for the next frame.
                FlingState flingState = (FlingState) target;
                TransitionGroup transitionGroup = flingState.transitionGroup;
                OverScroller overScroller = flingState.scroller;
                if (overScroller.isFinished()) {
                    flingState.controller.setState(0);
                    flingState.view.setIsLongpressEnabled(true);
                    return;
                } else if (!overScroller.computeScrollOffset()) {
                    return;
                } else {
                    float currX = overScroller.getCurrX();
                    float currY = overScroller.getCurrY();
                    ScrollPoint scrollPoint = new ScrollPoint(currX, currY);
                    transitionGroup.submit(new TransformUpdate(Float.NaN, false, null, scrollPoint, false, true, null, null, true));
                    View container = ((ContainerHolder) transitionGroup.parent.holder).view;
                    if (container == null) {
                        Equality.throwUninitialized("container");
                        throw new NullPointerException();
                    }
                    container.postOnAnimation(this);
                    return;
                }
            case 17:
                ((StaggeredGridLayoutManager) target).I0();
                return;
            case 18:
                runTasks();
                return;
            case 19:
                ((DelayedPoster) target).post();
                return;
            case 20:
                View endIconView = ((TextInputLayout) target).g.z;
                // jumpDrawablesToCurrentState skips the state-change animations that the
                // programmatic click would start.
                endIconView.performClick();
                endIconView.jumpDrawablesToCurrentState();
                return;
            case 21:
                ((Toolbar) target).x();
                return;
            case 22:
                // Rebuilds the toolbar menu: clears it, asks the window callback to create and
                // then prepare panel 0, and clears it again if either returns false, so a rejected
                // menu is left empty.
                ToolbarMenuHost toolbarMenuHost = (ToolbarMenuHost) target;
                Window.Callback callback = toolbarMenuHost.windowCallback;
                Menu menu = toolbarMenuHost.ensureMenu();
                // A menu that supports batched updates is wrapped in beginUpdate and endUpdate,
                // and endUpdate also runs on the exception path before the throwable is rethrown.
                UpdatableMenu updatableMenu = menu instanceof UpdatableMenu ? (UpdatableMenu) menu : null;
                if (updatableMenu != null) {
                    updatableMenu.beginUpdate();
                }
                try {
                    menu.clear();
                    // onPreparePanel is only called when creation returned true; panel 0 is
                    // Window.FEATURE_OPTIONS_PANEL.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                    if (updatableMenu != null) {
                        updatableMenu.endUpdate();
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    if (updatableMenu != null) {
                        updatableMenu.endUpdate();
                    }
                    throw th;
                }
            case 23:
                ((DragHelper) target).setState(0);
                return;
            // Every kind without its own case, 24 and above or negative, sets the ViewPager's
            // scroll state to 0 and then calls q.
            default:
                ViewPager viewPager = (ViewPager) target;
                viewPager.setScrollState(0);
                viewPager.q();
                return;
        }
    }
}
