/*
 * Runs one of many small posted tasks, picked by taskId, against a single target object. Each case
 * casts the target to the type it needs, so the id and the target must be paired consistently. The
 * two PlaybackController constructors fix the id at 2 or 3. Longer tasks live in helpers: one
 * loads emoji font metadata, one dispatches a pending callback, and one resets a bandwidth
 * estimator when the network type changes. Any Throwable from a task, checked or not, leaves run
 * unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.os.Trace;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.exoplayer.ExoPlaybackException;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.quarerix.summit.emoji.EmojiUpdater;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.inbox.InboxTabbedFragment;
import com.quarerix.summit.inbox.inbox.InboxFragment;
import com.quarerix.summit.lemmy.multicommunity.MultiCommunityEditorDialogFragment;
import com.quarerix.summit.lemmy.search.SearchHomeFragment;
import com.quarerix.summit.login.LoginFragment;
import com.quarerix.summit.main.MainActivity;
import com.quarerix.summit.util.BaseDialogFragment;
import com.quarerix.summit.util.BaseFragment;
import com.quarerix.summit.view.CustomPlayerView;
import com.quarerix.summit.view.FastScroller;
import com.quarerix.summit.view.FixedSlidingPaneLayout;
import com.quarerix.summit.view.LoadingView;

import java.lang.reflect.Field;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Locale;

public final class TaskRunnable implements Runnable {
    // Selects which task run() performs.
    public final int taskId;
    /**
     * Its runtime type must match the cast in the selected case, or run fails with
     * ClassCastException.
     */
    public final Object target;

    public TaskRunnable(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    /**
     * The variant argument is not stored. This constructor always builds task 2, which sends an
     * analytics event through the player's dispatcher.
     */
    public TaskRunnable(PlaybackController player, int variant) {
        this.taskId = 2;
        this.target = player;
    }

    /**
     * Stores the message rather than the player as the target, because task 3 delivers that
     * message.
     */
    public TaskRunnable(PlaybackController player, QueuedPlayerMessage message) {
        this.taskId = 3;
        this.target = message;
    }

    /**
     * Fetches the emoji font, then builds a typeface and a metadata repository from it and reports
     * the outcome to the loader's callback. Every path past the early return ends in cleanUp.
     */
    private void buildEmojiCompat() {
        FontMetadataLoader loader = (FontMetadataLoader) this.target;
        synchronized (loader.lock) {
            // With no callback registered there is nobody to report to, so nothing is fetched.
            if (loader.loadCallback == null) {
                return;
            }
        }
        try {
            FetchedFont font = loader.fetchFont();
            int i = font.resultCode;
            if (i == 2) {
                Object lock = loader.lock;
                synchronized (lock) {
                }
            }
            // Any non-zero result code, 2 included, aborts with a RuntimeException that the catch
            // below passes to onFailed.
            if (i != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + i + ")");
            }
            EmojiMetadataRepo metadataRepo;
            try {
                // Each nested trace section is closed in a finally block, so the sections stay
                // balanced even when building fails.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                DatabaseBinding databaseBinding = loader.fontProviderHelper;
                Context context = loader.context;
                databaseBinding.getClass();
                // The single fetched font is wrapped in a one-element array for the typeface
                // factory.
                FetchedFont[] fonts = new FetchedFont[]{font};
                Trace.beginSection("TypefaceCompat.createFromFontInfo");
                Typeface typeface;
                try {
                    typeface = TypefaceFactory.impl.createTypeface(context, fonts, 0);
                } finally {
                    Trace.endSection();
                }
                MappedByteBuffer mappedBuffer = MappedFiles.mapFile(loader.context, font.uri);
                // Both the mapped font file and the typeface are needed, and a null from either
                // fails the load.
                if (mappedBuffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                Trace.beginSection("EmojiCompat.MetadataRepo.create");
                try {
                    metadataRepo = new EmojiMetadataRepo(typeface, PathNodeUtils.readMetadata(mappedBuffer));
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            // The callback is read again under the lock. If it is null by now, the built
            // repository is dropped.
            synchronized (loader.lock) {
                MetadataLoadCallback callback = loader.loadCallback;
                if (callback != null) {
                    callback.onLoaded(metadataRepo);
                }
            }
            loader.cleanUp();
        } catch (Throwable th) {
            // A failure in fetching, typeface creation, mapping or metadata parsing is reported to
            // onFailed, and cleanUp still runs afterwards.
            synchronized (loader.lock) {
                MetadataLoadCallback callback = loader.loadCallback;
                if (callback != null) {
                    callback.onFailed(th);
                }
            }
            loader.cleanUp();
        }
    }

    private void dispatchPendingCallback() {
        CallbackHost host = (CallbackHost) this.target;
        // The callback is read and dispatched while callbackLock is held. When nothing is pending,
        // nothing happens.
        synchronized (host.callbackLock) {
            PendingCallback callback = host.pendingCallback;
            if (callback != null) {
                callback.dispatch();
            }
        }
    }

    /**
     * Handles a network type change. When the estimator allows it, it records the new type,
     * resolves the country code once, resets the bitrate estimate to the initial value for that
     * type and clears all sampling state.
     */
    private void updateCountryCode() {
        BandwidthListener listener = (BandwidthListener) ((NetworkTypeRegistration) this.target).listenerRef.get();
        // If the listener reference yields null, the task does nothing.
        if (listener != null) {
            NetworkTypeRegistration registration = (NetworkTypeRegistration) this.target;
            int networkType = registration.networkTypeSource.getNetworkType();
            BandwidthEstimator estimator = listener.meter;
            synchronized (estimator) {
                int i = estimator.networkType;
                // Proceeds only when no type has been stored yet (0) or the estimator resets on
                // network changes. It also needs the type to differ or the country code to be
                // unknown.
                if (i == 0 || estimator.resetOnNetworkChange) {
                    if (i != networkType || estimator.countryCode == null) {
                        estimator.networkType = networkType;
                        // For types 1, 0 and 8 the new type is stored, but the country lookup and
                        // the reset are both skipped.
                        if (networkType == 1 || networkType == 0 || networkType == 8) {
                            return;
                        }
                        if (estimator.countryCode == null) {
                            Context context = estimator.context;
                            String countryCode;
                            TelephonyManager telephonyManager;
                            String networkCountryIso;
                            // Prefers the network country ISO from TelephonyManager. It falls back
                            // to the default locale's country when there is no context, no
                            // telephony service or an empty ISO.
                            if (context != null
                                    && (telephonyManager = (TelephonyManager) context.getSystemService("phone")) != null
                                    && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                countryCode = CollectionUtils.normalize(networkCountryIso);
                            } else {
                                countryCode = CollectionUtils.normalize(Locale.getDefault().getCountry());
                            }
                            estimator.countryCode = countryCode;
                        }
                        estimator.bitrateEstimate = estimator.initialBitrateFor(networkType);
                        estimator.clock.getClass();
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        // Reports the sample in progress before the reset. The elapsed time counts
                        // only while transfers are active; for example, a start at 1000 and a now
                        // of 1500 with one active transfer gives 500 ms, and no active transfers
                        // gives 0.
                        estimator.reportSample(estimator.activeTransfers > 0 ? (int) (elapsedRealtime - estimator.sampleStartMs) : 0, estimator.sampleBytes, estimator.bitrateEstimate);
                        estimator.sampleStartMs = elapsedRealtime;
                        estimator.sampleBytes = 0L;
                        estimator.totalElapsedMs = 0L;
                        estimator.totalBytes = 0L;
                        BoundedCache samples = estimator.samples;
                        ((ArrayList) samples.items).clear();
                        samples.order = -1;
                        samples.cursor = 0;
                        samples.total = 0;
                    }
                }
            }
        }
    }

    @Override
    public final void run() {
        try {
            switch (this.taskId) {
                case 0:
                    ((EmojiUpdater) this.target).update();
                    return;
                case 1: {
                    PlayerCore player = (PlayerCore) this.target;
                    DualThreadValue sessionState = player.audioSessionState;
                    int generateAudioSessionId = AudioServices.getAudioManager(player.context).generateAudioSessionId();
                    // A generated id of -1 is stored as 0.
                    if (generateAudioSessionId == -1) {
                        generateAudioSessionId = 0;
                    }
                    sessionState.getClass();
                    // Reads the copy that belongs to the calling thread. On the background looper
                    // that is the background copy; otherwise the check requires the application
                    // looper and the application copy is read.
                    Looper looper = Looper.myLooper();
                    Object current;
                    if (looper == ((LooperHandler) sessionState.backgroundHandler).platformHandler.getLooper()) {
                        current = sessionState.backgroundValue;
                    } else {
                        StateChecks.check(looper == ((LooperHandler) sessionState.applicationHandler).platformHandler.getLooper());
                        current = sessionState.applicationValue;
                    }
                    // Only on a change: the id goes into the application copy, is posted to the
                    // background copy if that thread is still alive, and is sent to the internal
                    // player as message 40 at the front of its queue.
                    if (((Integer) current).intValue() != generateAudioSessionId) {
                        Integer sessionId = generateAudioSessionId;
                        sessionState.applicationValue = sessionId;
                        ValueUpdateTask updateTask = new ValueUpdateTask(sessionState, sessionId, 0);
                        LooperHandler backgroundHandler = (LooperHandler) sessionState.backgroundHandler;
                        if (backgroundHandler.platformHandler.getLooper().getThread().isAlive()) {
                            backgroundHandler.post(updateTask);
                        }
                        LooperHandler playerHandler = player.internalPlayer.handler;
                        PooledMessage pooledMessage = playerHandler.obtainMessage(40, generateAudioSessionId, 0);
                        Handler handler = playerHandler.platformHandler;
                        Message message = pooledMessage.message;
                        message.getClass();
                        handler.sendMessageAtFrontOfQueue(message);
                        // The pooled wrapper is recycled only after its platform message has been
                        // sent.
                        pooledMessage.recycle();
                    }
                    return;
                }
                case 2: {
                    AnalyticsDispatcher analytics = ((PlaybackController) this.target).analytics;
                    analytics.sendEvent(analytics.currentEventTime(), 1034, new AnalyticsEvent(5));
                    return;
                }
                case 3: {
                    QueuedPlayerMessage message = (QueuedPlayerMessage) this.target;
                    try {
                        synchronized (message) {
                        }
                        try {
                            message.target.handleMessage(message.type, message.payload);
                        } finally {
                            // Runs in finally, so the message is marked processed even when
                            // handling throws. An ExoPlaybackException is then logged and passed
                            // to Failures.propagate.
                            message.markAsProcessed(true);
                        }
                    } catch (ExoPlaybackException e) {
                        Equality.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                        Failures.propagate(e);
                    }
                    return;
                }
                case 4: {
                    WorkScheduler scheduler = (WorkScheduler) this.target;
                    ((TaskExecutor) scheduler.executor).submit(new WorkTask(scheduler, 5), true);
                    return;
                }
                case 5:
                    FastScroller.runPending((FastScroller) this.target);
                    return;
                case 6: {
                    FixedSlidingPaneLayout layout = (FixedSlidingPaneLayout) this.target;
                    // Reads the drag helper by reflection. A missing field or a value of another
                    // type leaves nothing to abort, and an IllegalAccessException from get is
                    // rethrown unchecked.
                    Field field = layout.dragHelperField;
                    Object value;
                    if (field != null) {
                        value = field.get(layout);
                    } else {
                        value = null;
                    }
                    DragHelper dragHelper = null;
                    if (value instanceof DragHelper) {
                        dragHelper = (DragHelper) value;
                    }
                    if (dragHelper != null) {
                        dragHelper.abort();
                    }
                    return;
                }
                case 7:
                    ((PendingAction) this.target).perform();
                    return;
                case 8:
                    buildEmojiCompat();
                    return;
                case 9:
                    // Only checks each listener entry for null, and a null entry fails with
                    // NullPointerException.
                    for (FragmentListenerEntry entry : (ArrayList<FragmentListenerEntry>) ((androidx.fragment.app.FragmentManager) this.target).o) {
                        entry.getClass();
                    }
                    return;
                case 10:
                    ((ScheduledUpdate) this.target).apply();
                    return;
                case 11: {
                    ImportSettingsViews views = (ImportSettingsViews) this.target;
                    ((LinearLayout) views.container).requestLayout();
                    return;
                }
                case 12: {
                    // When no inbox fragment is found, nothing is refreshed.
                    InboxFragment fragment = ((InboxTabbedFragment) this.target).findInboxFragment();
                    if (fragment != null) {
                        fragment.refresh();
                    }
                    return;
                }
                case 13: {
                    PendingResult pendingResult = (PendingResult) this.target;
                    if (pendingResult != null) {
                        pendingResult.setResult(null);
                    }
                    return;
                }
                case 14:
                    LoadingView.runDeferred((LoadingView) this.target, 14);
                    return;
                case 15: {
                    BaseFragment fragment = (LoginFragment) this.target;
                    // The dropdown is reopened by dismissing and showing it again. This happens
                    // only while the binding exists and the popup is already showing.
                    if (fragment.isBindingAvailable() && ((LoginViews) fragment.requireBinding()).instanceInput.isPopupShowing()) {
                        ((LoginViews) fragment.requireBinding()).instanceInput.dismissDropDown();
                        ((LoginViews) fragment.requireBinding()).instanceInput.showDropDown();
                    }
                    return;
                }
                case 16: {
                    MainActivity activity = (MainActivity) this.target;
                    MainViews binding = activity.binding;
                    // A binding that was never set fails here instead of showing the message.
                    if (binding == null) {
                        Equality.throwUninitialized("binding");
                        throw null;
                    }
                    // The message bar gets 5000 as its duration and a changelog action handled by
                    // ActionListener variant 5.
                    MessageBar messageBar = MessageBar.make(binding.rootLayout, activity.getString(R.string.update_complete_message, "1.88.0-fdroid"), 5000);
                    messageBar.setAction(R.string.changelog, new ActionListener(5, activity));
                    messageBar.show();
                    return;
                }
                case 17:
                    MaterialButton.b((MaterialButton) this.target);
                    return;
                case 18: {
                    ClockPresenter presenter = ((MaterialTimePicker) this.target).B;
                    if (presenter instanceof com.google.android.material.timepicker.k) {
                        ((com.google.android.material.timepicker.k) presenter).g();
                    }
                    return;
                }
                case 19:
                    dispatchPendingCallback();
                    return;
                case 20: {
                    // 8 is View.GONE. Alpha is set back to 1 after the overlay is hidden.
                    BaseDialogFragment dialog = (MultiCommunityEditorDialogFragment) this.target;
                    ((MultiCommunityEditorViews) dialog.getBinding()).overlayView.setVisibility(8);
                    ((MultiCommunityEditorViews) dialog.getBinding()).overlayView.setAlpha(1.0F);
                    return;
                }
                case 21: {
                    VideoGraphController graph = (VideoGraphController) this.target;
                    try {
                        // An error while releasing is logged and not rethrown, so the task
                        // completes either way.
                        graph.glObjectsProvider.release(CollectionUtils.defaultDisplay());
                    } catch (Exception e) {
                        Equality.logError("MultiInputVG", "Error releasing GlObjectsProvider", e);
                    }
                    return;
                }
                case 22: {
                    VideoGraphController graph = ((GraphEndListener) this.target).graph;
                    graph.listener.deliver(graph.latestValue);
                    return;
                }
                case 23:
                    updateCountryCode();
                    return;
                case 24:
                    ((PendingOperationTracker) this.target).pendingCount--;
                    return;
                case 25:
                    ((DeferredUpdater) this.target).runUpdate();
                    return;
                case 26:
                    ((CustomPlayerView) this.target).invalidate();
                    return;
                case 27: {
                    ProcessLifecycleOwner owner = (ProcessLifecycleOwner) this.target;
                    LifecycleStateHolder registry = owner.y;
                    if (owner.d == 0) {
                        owner.g = true;
                        registry.dispatchEvent(Lifecycle.Event.ON_PAUSE);
                    }
                    // ON_STOP can follow in the same run only after the pause branch has set its
                    // flag, so the pause check must come first.
                    if (owner.a == 0 && owner.g) {
                        registry.dispatchEvent(Lifecycle.Event.ON_STOP);
                        owner.r = true;
                    }
                    return;
                }
                case 28:
                    ((PostedAction) this.target).invoke();
                    return;
                default: {
                    // Any id outside 0 to 28 lands here, so an unexpected id fails with
                    // ClassCastException unless the target is a SearchHomeFragment.
                    BaseFragment fragment = (SearchHomeFragment) this.target;
                    if (fragment.isBindingAvailable()) {
                        ((SearchHomeViews) fragment.requireBinding()).hintView.setVisibility(8);
                        ((SearchHomeViews) fragment.requireBinding()).hintView.setAlpha(1.0F);
                    }
                    return;
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
