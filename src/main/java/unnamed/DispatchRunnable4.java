/*
 * Runs one of many small deferred actions from a single Runnable class: the kind code picks a
 * branch in run(), which casts target and payload to the types that branch expects and performs
 * one call chain on them. A kind must always be paired with objects of the matching types, or the
 * casts throw ClassCastException. Kinds 10 and 26 to 28 report errors to a listener, and every
 * kind not listed reports a frame size change. Only kind 23 keeps state across calls: it counts
 * pending playlist operations on its controller and applies state once they reach zero.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRouting;
import android.net.Uri;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ComponentActivity;
import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.common.util.GlUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkDatabase;

import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;
import com.quarerix.summit.lemmy.community.CommunityFragment;
import com.quarerix.summit.lemmy.utils.SelectionHolder;
import com.quarerix.summit.util.BaseFragment;
import com.quarerix.summit.view.FastScroller;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public final class DispatchRunnable4 implements Runnable {
    /**
     * Selects the branch in run(); values 0 to 28 have their own case and any other value falls to
     * the default branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    @Override
    public final void run() {
        // index, changed and position are read only by kind 23; position starts at the same
        // constant that branch falls back to when there is no pending change.
        int kind = this.kind;
        int index = -1;
        boolean changed = true;
        long position = -9223372036854775807L;
        switch (kind) {
            case 0:
                ((com.google.common.util.concurrent.d) this.target).n((ImmutableCollection) this.payload);
                return;
            case 1:
                {
                    VisibilityState state = (VisibilityState) this.target;
                    Action action = (Action) this.payload;
                    state.getClass();
                    // Clears updating before applying the stored visibility, so the state is no
                    // longer marked busy when the optional action runs; a null action is skipped.
                    state.updating = false;
                    ((ConstraintLayout) state.view).setVisibility(state.visibility);
                    if (action != null) {
                        action.invoke();
                    }
                    return;
                }
            case 2:
                {
                    Releasable releasable = (Releasable) this.target;
                    Runnable runnable = (Runnable) this.payload;
                    // The finally block makes release() run even when the wrapped runnable throws,
                    // and the exception still propagates out of run().
                    try {
                        runnable.run();
                    } finally {
                        releasable.release();
                    }
                    return;
                }
            case 3:
                ((TextViewDrawableCallback) this.target).invalidateDrawable((Drawable) this.payload);
                return;
            case 4:
                {
                    Context context = (Context) this.target;
                    ReadyCallback callback = (ReadyCallback) this.payload;
                    // The audio service is stored in the shared static before the callback fires,
                    // so the callback can already read AudioServices.audioManager.
                    AudioServices.audioManager = (AudioManager) context.getSystemService("audio");
                    callback.onReady();
                    return;
                }
            case 5:
                {
                    EventDispatcher eventDispatcher = (EventDispatcher) this.target;
                    EventData eventData = (EventData) this.payload;
                    ListenerRef listenerRef = eventDispatcher.listener;
                    String tag = Tags.TAG;
                    DispatchHelper.dispatch(listenerRef.owner.eventTarget, eventData);
                    return;
                }
            case 6:
                {
                    EventDispatcher eventDispatcher = (EventDispatcher) this.target;
                    synchronized ((SyncedStats) this.payload) {}
                    ListenerRef listenerRef = eventDispatcher.listener;
                    String tag = Tags.TAG;
                    EventCollector collector = listenerRef.owner.collector;
                    // Sends event 1013, stamped with the event time of the collector queue's
                    // current period.
                    collector.send(collector.eventTime((PeriodId) collector.queue.currentPeriod), 1013, new EventAction(22));
                    return;
                }
            case 7:
                {
                    AudioRouteManager audioRouteManager = (AudioRouteManager) this.target;
                    AudioDeviceInfo audioDeviceInfo = (AudioDeviceInfo) this.payload;
                    // Nothing happens without a callback, without a route state, or when the
                    // routed device is unchanged; otherwise the new device is stored first and the
                    // route is recomputed from it.
                    if (audioRouteManager.callback != null) {
                        AudioRouteState2 routeState = ((AudioPipeline) audioRouteManager.owner.audio).routeState;
                        if (routeState != null && !audioDeviceInfo.equals((AudioDeviceInfo) routeState.routedDevice)) {
                            routeState.routedDevice = audioDeviceInfo;
                            Context context2 = (Context) routeState.context;
                            AudioRouteConfig audioRouteConfig = (AudioRouteConfig) routeState.config;
                            List list = routeState.currentDevices();
                            ImmutableList defaults = AudioRouteHelper.DEFAULT_DEVICES;
                            // Registering a null receiver for the HDMI audio plug action returns
                            // the last sticky broadcast, or null, without listening; the resolver
                            // combines it with the config, the routed device and the current
                            // devices.
                            routeState.apply(AudioRouteHelper.resolve(context2,
                                    context2.registerReceiver(null, new IntentFilter("android.media.action.HDMI_AUDIO_PLUG")),
                                    audioRouteConfig, audioDeviceInfo, list));
                        }
                    }
                    return;
                }
            case 8:
                AudioRouteManager.handleRouting((AudioRouteManager) this.target, (AudioRouting) this.payload);
                return;
            case 9:
                {
                    Holder holder = (Holder) this.target;
                    // The held value is replaced with the transform's result before notifying, and
                    // the Notifier is posted only while the handler's looper thread is alive, so
                    // nothing is queued to a finished thread.
                    Object value = holder.value = ((ValueTransform) this.payload).apply(holder.value);
                    Notifier notifier = new Notifier(holder, value, 1);
                    SafeHandler safeHandler = (SafeHandler) holder.handler;
                    if (safeHandler.handler.getLooper().getThread().isAlive()) {
                        safeHandler.post(notifier);
                    }
                    return;
                }
            case 10:
                {
                    GlBaseProcessor glBaseProcessor = (GlBaseProcessor) this.target;
                    Exception exception = (Exception) this.payload;
                    // The exception is wrapped with the same constant timestamp that kinds 26 and
                    // 27 pass.
                    glBaseProcessor.listener.onError(VideoFrameProcessingException.a(exception, -9223372036854775807L));
                    return;
                }
            case 11:
                {
                    androidx.work.impl.b processor = (androidx.work.impl.b) this.target;
                    // Cancellation takes the id in string form, so the UUID is converted first.
                    String id = ((UUID) this.payload).toString();
                    id.getClass();
                    WorkCancellation.cancel(processor, id);
                    return;
                }
            case 12:
                {
                    WorkDatabase workDatabase = (WorkDatabase) this.target;
                    androidx.work.impl.b processor2 = (androidx.work.impl.b) this.payload;
                    WorkSpecQueries dao = workDatabase.z();
                    dao.getClass();
                    // Cancels each id returned by the query in turn; an empty result cancels
                    // nothing.
                    for (String id : (List<String>) androidx.room.util.a.c(dao.database, true, false, new QueryBlock(2))) {
                        WorkCancellation.cancel(processor2, id);
                    }
                    return;
                }
            case 13:
                {
                    EmojiDrawable drawable = (EmojiDrawable) this.target;
                    EmojiDrawableCallback emojiDrawableCallback = ((EmojiImageLoader) this.payload).callback;
                    drawable.getClass();
                    emojiDrawableCallback.getClass();
                    // A positive loadState means the drawable is ready, so the callback fires at
                    // once; otherwise it waits in the waiting list. The drawable is invalidated in
                    // both cases.
                    if (drawable.loadState > 0) {
                        emojiDrawableCallback.onReady(drawable);
                    } else {
                        drawable.waiting.add(emojiDrawableCallback);
                    }
                    drawable.invalidateSelf();
                    return;
                }
            case 14:
                {
                    OverlayController overlayController = (OverlayController) this.target;
                    SelectionHolder selection = (SelectionHolder) this.payload;
                    // Hides the overlay (8 is View.GONE). refresh() runs only if at least one
                    // marker was set, so an already empty selection is not redrawn.
                    overlayController.overlay.setVisibility(8);
                    if (selection.endMarker != null || selection.startMarker != null) {
                        selection.endMarker = null;
                        selection.startMarker = null;
                        selection.refresh();
                    }
                    return;
                }
            case 15:
                {
                    BaseFragment communityFragment = (CommunityFragment) this.target;
                    ScreenViews screenViews = (ScreenViews) this.payload;
                    // The action is deferred to the root view's next pre-draw, and only when the
                    // fragment's N0() check passes.
                    if (communityFragment.N0()) {
                        View view = screenViews.root;
                        view.getViewTreeObserver().addOnPreDrawListener(new PreDrawAction(view, communityFragment, 0));
                    }
                    return;
                }
            case 16:
                {
                    ComponentActivity componentActivity = (androidx.activity.ComponentActivity) this.target;
                    ActivityCallback activityCallback = (ActivityCallback) this.payload;
                    int i2 = androidx.activity.ComponentActivity.O;
                    componentActivity.a_2.a(new ActivityTask(0, activityCallback, componentActivity));
                    return;
                }
            case 17:
                {
                    Iterable constraintControllers = (List) this.target;
                    WorkSpecHolder workSpec = (WorkSpecHolder) this.payload;
                    // For each entry, a true controller.e(spec) yields a BlockedState built from
                    // controller.d(), otherwise MetState; that entry's listener gets the result.
                    // An empty list notifies nobody.
                    for (ControllerEntry entry : (Iterable<ControllerEntry>) constraintControllers) {
                        Object spec = workSpec.spec;
                        androidx.work.impl.constraints.controllers.a controller = entry.controller;
                        ConstraintState state = controller.e(spec) ? new BlockedState(controller.d()) : MetState.INSTANCE;
                        StateListener listener = entry.listener;
                        listener.getClass();
                        listener.onStateChanged(state);
                    }
                    return;
                }
            case 18:
                {
                    UriLoader loader = (UriLoader) this.target;
                    Uri uri = (Uri) this.payload;
                    // loading is cleared in every case, but the load runs only if this loader's
                    // key still equals the owner's current key or the load was forced, so a
                    // request for a key that is no longer current is dropped.
                    loader.loading = false;
                    if (loader.key.equals(loader.owner.currentKey) || loader.forced) {
                        loader.load(uri);
                    }
                    return;
                }
            case 19:
                {
                    final androidx.fragment.app.c0 operation = (androidx.fragment.app.c0) this.target;
                    androidx.fragment.app.c0 committedOperation = (androidx.fragment.app.c0) this.payload;
                    androidx.fragment.app.Fragment fragment = operation.c;
                    androidx.fragment.app.Fragment committedFragment = committedOperation.c;
                    TransitionProvider transitionProvider = TransitionSupport.DEFAULT;
                    fragment.getClass();
                    committedFragment.getClass();
                    return;
                }
            case 20:
                {
                    View view2 = (View) this.target;
                    ViewHelpers.applyBounds((Rect) this.payload, view2);
                    return;
                }
            case 21:
                {
                    OverlayPresenter presenter = (OverlayPresenter) this.target;
                    OverlayInfo adOverlayInfo = (OverlayInfo) this.payload;
                    presenter.display.show(adOverlayInfo.source.data);
                    return;
                }
            case 22:
                {
                    DispatchHelper helper = (DispatchHelper) this.target;
                    FinishedOutput finishedOutput = (FinishedOutput) this.payload;
                    ((OutputPipeline) helper.delegate).sink.accept(finishedOutput);
                    return;
                }
            case 23:
                {
                    PlaybackController controller = (PlaybackController) this.target;
                    PlaylistUpdate playlistInfoUpdate = (PlaylistUpdate) this.payload;
                    // pendingCount drops by the operations this update covers, and state is
                    // applied only when it reaches zero, so a batch of updates leads to one
                    // applyState call.
                    int remaining = controller.pendingCount -= playlistInfoUpdate.operationCount;
                    // Any update in the batch may carry a reason; the last one seen wins and marks
                    // a pending change for the final apply.
                    if (playlistInfoUpdate.hasReason) {
                        controller.pendingReason = playlistInfoUpdate.reason;
                        controller.hasPendingChange = true;
                    }
                    if (remaining == 0) {
                        MediaTimeline timeline = ((PlaybackState) playlistInfoUpdate.state).timeline;
                        // Going from a non-empty to an empty timeline resets the masked index to
                        // -1 and the masked position to 0.
                        if (!controller.state.timeline.isEmpty() && timeline.isEmpty()) {
                            controller.maskIndex = -1;
                            controller.maskPositionMs = 0L;
                        }
                        // Child timelines are copied onto the source holders by index; checkState
                        // requires equal counts, e.g. three children for three holders.
                        if (!timeline.isEmpty()) {
                            List list = Arrays.asList(((ConcatTimeline) timeline).children);
                            Checks.checkState(list.size() == controller.holders.size());
                            for (int i4 = 0; i4 < list.size(); i4++) {
                                ((SourceHolder) controller.holders.get(i4)).timeline = (MediaTimeline) list.get(i4);
                            }
                        }
                        if (controller.hasPendingChange) {
                            boolean bothEmpty = ((PlaybackState) playlistInfoUpdate.state).timeline.isEmpty() && controller.state.timeline.isEmpty();
                            boolean samePeriod = ((PlaybackState) playlistInfoUpdate.state).periodId.matches(controller.state.periodId);
                            boolean samePosition = ((PlaybackState) playlistInfoUpdate.state).position == controller.state.lastPosition;
                            // Nothing to report when both timelines are empty or the period and position did not move.
                            if (bothEmpty || samePeriod && samePosition) {
                                changed = false;
                            }
                            if (changed) {
                                // The index comes from currentIndex(). For a content period in a
                                // non-empty timeline the period's offset is added, e.g. state
                                // position 5000 with offset 2000 gives 7000; ads and empty
                                // timelines pass the raw state position.
                                index = controller.currentIndex();
                                if (!timeline.isEmpty() && !((PlaybackState) playlistInfoUpdate.state).periodId.isAd()) {
                                    PlaybackState playbackState = (PlaybackState) playlistInfoUpdate.state;
                                    PeriodId periodId = playbackState.periodId;
                                    long statePosition = playbackState.position;
                                    Object uid = periodId.uid;
                                    PeriodInfo period = controller.period;
                                    timeline.getPeriodByUid(uid, period);
                                    position = statePosition + period.offset;
                                } else {
                                    position = ((PlaybackState) playlistInfoUpdate.state).position;
                                }
                            }
                        } else {
                            // Without a pending change, the initial index and position are passed
                            // with changed set to false.
                            index = -1;
                            position = -9223372036854775807L;
                            changed = false;
                        }
                        // The flag is cleared before applyState, so the next batch starts without
                        // a pending change.
                        controller.hasPendingChange = false;
                        controller.applyState((PlaybackState) playlistInfoUpdate.state, 1, changed, controller.pendingReason, position, index, false);
                    }
                    return;
                }
            case 24:
                {
                    SurfaceOwner owner = (SurfaceOwner) this.target;
                    RenderSurface surface = (RenderSurface) this.payload;
                    ((EventQueue) owner.queue).send(-1, new SurfaceEvent(owner, surface));
                    return;
                }
            case 25:
                {
                    FastScroller fastScroller = (FastScroller) this.target;
                    RecyclerView recyclerView = (RecyclerView) this.payload;
                    // The listener runs as if a scroll of zero distance had happened on the
                    // RecyclerView.
                    fastScroller.scrollListener.onScrolled(recyclerView, 0, 0);
                    return;
                }
            case 26:
                {
                    FrameProcessorHost host = (FrameProcessorHost) this.target;
                    InterruptedException interruptedException = (InterruptedException) this.payload;
                    // Kinds 26 and 27 wrap their exception like kind 10, while kind 28 passes its
                    // exception to the listener unwrapped.
                    host.listener.onError(VideoFrameProcessingException.a(interruptedException, -9223372036854775807L));
                    return;
                }
            case 27:
                {
                    FrameProcessorHost host = (FrameProcessorHost) this.target;
                    GlUtil.GlException glException = (GlUtil.GlException) this.payload;
                    host.listener.onError(VideoFrameProcessingException.a(glException, -9223372036854775807L));
                    return;
                }
            case 28:
                {
                    FrameProcessorHost host = (FrameProcessorHost) this.target;
                    VideoFrameProcessingException videoFrameProcessingException = (VideoFrameProcessingException) this.payload;
                    host.listener.onError(videoFrameProcessingException);
                    return;
                }
            default:
                {
                    // Reached by every kind outside 0 to 28, including 29; it reports the
                    // payload's width and height.
                    FrameProcessorHost host = (FrameProcessorHost) this.target;
                    FrameSize size = (FrameSize) this.payload;
                    host.listener.onSizeChanged(size.width, size.height);
                    return;
                }
        }
    }

    /**
     * The caller must choose i so that obj and obj2 have the types run() casts them to for that
     * kind.
     */
    public DispatchRunnable4(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    /**
     * viewHelpers is not stored; kind is fixed at 20, so run() applies the rect to the view.
     */
    public DispatchRunnable4(ViewHelpers viewHelpers, View target, Rect payload) {
        this.kind = 20;
        this.target = target;
        this.payload = payload;
    }

    /**
     * container is not stored; kind is fixed at 19.
     */
    public DispatchRunnable4(androidx.fragment.app.c0 operation, androidx.fragment.app.c0 committedOperation, androidx.fragment.app.h container) {
        this.kind = 19;
        this.target = operation;
        this.payload = committedOperation;
    }
}
