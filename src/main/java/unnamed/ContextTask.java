/*
 * Packs many small deferred actions into one Runnable: the kind fixed at construction selects one
 * branch of run, which casts target and argument to the types it needs and acts on them once. The
 * branches cover a fragment strict-mode failure, stream key and playlist refreshes, pane and
 * layout updates, playback-metrics forwarding, connectivity registration and network-type
 * detection, a preview fragment commit and a listener broadcast. Kinds 0 through 28 have their own
 * branch, and every other value reaches the default. The three final fields are the only state,
 * and run reads them without changing them.
 */
package unnamed;

import kotlin.Unit;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.strictmode.Violation;
import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.ui.PlayerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.quarerix.summit.inbox.InboxTabbedFragment;
import com.quarerix.summit.lemmy.person.PersonTabbedFragment;
import com.quarerix.summit.lemmy.post.PostFragment;
import com.quarerix.summit.localTracking.screen.community.LocalStatsCommunityDialogFragment;
import com.quarerix.summit.localTracking.screen.person.LocalStatsPersonDialogFragment;
import com.quarerix.summit.main.MainFragment;
import com.quarerix.summit.presets.PreviewPresetActivity;
import com.quarerix.summit.preview.ImageViewerActivity;
import com.quarerix.summit.view.CustomPlayerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ContextTask implements Runnable {
    /**
     * Branch selector for run; the values 0 to 28 pick a case, and anything else takes the default
     * branch.
     */
    public final int kind;
    /**
     * Cast inside run to whatever type the chosen branch expects, so a target that does not match
     * its kind fails with ClassCastException when run executes, not at construction.
     */
    public final Object target;
    /**
     * Second operand, cast per branch like target; some branches use it as the receiver and target
     * as the payload, e.g. kind 4 reads the activity from argument and the URL from target.
     */
    public final Object argument;

    public ContextTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Logs with the violation attached and then throws it, so kind 0 never returns
            // normally and the error escapes to whatever executes the task.
            case 0: {
                String path = (String) this.target;
                Violation violation = (Violation) this.argument;
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in ".concat(path), violation);
                throw violation;
            }
            case 1: {
                SuspendedTask task = (SuspendedTask) this.target;
                TaskDispatcher dispatcher = (TaskDispatcher) this.argument;
                task.resumeOn(dispatcher);
                return;
            }
            case 2: {
                HlsStreamInfo info = (HlsStreamInfo) this.argument;
                String key = (String) this.target;
                FontRequestCallback.verify(info.handler);
                // The key is dropped from the pending set first; the restart happens only when a
                // source is present, otherwise the removal is the whole effect.
                info.pendingKeys.remove(key);
                if (info.source != null) {
                    info.restart(-9223372036854775807L);
                    return;
                }
                return;
            }
            case 3: {
                PlaylistRefresher refresher = (PlaylistRefresher) this.target;
                PlaylistSegment segment = (PlaylistSegment) this.argument;
                FrameInfo frameInfo = refresher.info;
                Uri uri = segment.url;
                // Looks up the tracker for the segment's URL in the owner's bundle map; a URL with
                // no entry is silently ignored rather than treated as an error.
                ManifestPlaylistTracker manifestReloadTracker = (ManifestPlaylistTracker) ((PlaylistTrackerOwner) frameInfo.owner).tracker.playlistBundles.get(uri);
                if (manifestReloadTracker != null) {
                    ManifestPlaylistTracker.refreshPlaylist(manifestReloadTracker, uri, true);
                    return;
                }
                return;
            }
            case 4: {
                ImageViewerActivity imageViewerActivity = (ImageViewerActivity) this.argument;
                String url = (String) this.target;
                int flags = ImageViewerActivity.NO_FLAGS;
                imageViewerActivity.loadImage(url, false);
                return;
            }
            case 5: {
                com.quarerix.summit.util.slidingPane.SlidingPaneHelper directionHelper = (com.quarerix.summit.util.slidingPane.SlidingPaneHelper) this.target;
                InboxTabbedFragment fragment = (InboxTabbedFragment) this.argument;
                // Only a closed pane pushes TRUE into isPaneClosed; while the pane is open the
                // flow keeps its value, so this branch never sets it back to false.
                if (!directionHelper.pane.isOpen()) {
                    kotlinx.coroutines.flow.MutableStateFlow flow = fragment.getViewModel().isPaneClosed;
                    Boolean value = Boolean.TRUE;
                    flow.getClass();
                    flow.setValue(value);
                    return;
                }
                return;
            }
            case 6: {
                List childrenTextInputLayouts = (List) this.target;
                NestedScrollView contentContainer = (NestedScrollView) this.argument;
                // Stops at the first layout whose EditText is focused and has a selection start of
                // 0 or more, and posts one scroll task for it; if none qualifies, nothing is
                // posted.
                Iterator it = childrenTextInputLayouts.iterator();
                while (it.hasNext()) {
                    TextInputLayout childTextInputLayout = (TextInputLayout) it.next();
                    EditText editText = childTextInputLayout.getEditText();
                    if (editText != null && editText.getSelectionStart() >= 0 && editText.isFocused()) {
                        // Posting defers the scroll to a later turn of the edit text's message
                        // queue instead of running it inside this task.
                        editText.post(new EditTextScrollTask(editText, contentContainer, childTextInputLayout, 11));
                        return;
                    }
                }
                return;
            }
            case 7: {
                com.quarerix.summit.localTracking.screen.community.CommunityLocalStatItemsAdapter adapter = (com.quarerix.summit.localTracking.screen.community.CommunityLocalStatItemsAdapter) this.target;
                LocalStatsCommunityDialogFragment fragment = (LocalStatsCommunityDialogFragment) this.argument;
                int flags = LocalStatsCommunityDialogFragment.NO_FLAGS;
                // A width of 0 or the width stored last time is skipped; e.g. with parentWidth
                // 1080 a container width of 720 stores 720 and refreshes, while a second run at
                // 720 does nothing.
                int width = ((CommunityStatsBinding) fragment.getBinding()).container.getWidth();
                if (!(width == 0 || width == adapter.parentWidth)) {
                    adapter.parentWidth = width;
                    adapter.refreshItems();
                    return;
                }
                return;
            }
            case 8: {
                com.quarerix.summit.localTracking.screen.person.PersonLocalStatItemsAdapter adapter = (com.quarerix.summit.localTracking.screen.person.PersonLocalStatItemsAdapter) this.target;
                LocalStatsPersonDialogFragment fragment = (LocalStatsPersonDialogFragment) this.argument;
                int flags = LocalStatsPersonDialogFragment.NO_FLAGS;
                // Same width check as kind 7, applied to the person stats adapter and its
                // container.
                int width = ((PersonStatsBinding) fragment.getBinding()).container.getWidth();
                if (!(width == 0 || width == adapter.parentWidth)) {
                    adapter.parentWidth = width;
                    adapter.refreshItems();
                }
                return;
            }
            case 9: {
                MaterialButton materialButton = (MaterialButton) this.target;
                // The runnable runs before any of the layout changes below, and requestLayout is
                // called whether or not the stored params were present.
                Runnable runnable = (Runnable) this.argument;
                int[] stateSet = MaterialButton.k0;
                runnable.run();
                LinearLayout.LayoutParams materialCompatHorizontalParams = materialButton.W;
                if (materialCompatHorizontalParams != null) {
                    materialButton.setLayoutParams(materialCompatHorizontalParams);
                    materialButton.W = null;
                    materialButton.T = -2.14748365E9f;
                }
                materialButton.requestLayout();
                return;
            }
            // Kinds 10 to 14 each forward one playback-metrics event type to the matching static
            // reporter method.
            case 10:
                PlaybackMetricsReporter.reportTrackChange((PlaybackMetricsReporter) this.target, (TrackChangeEvent) this.argument);
                return;
            case 11:
                PlaybackMetricsReporter.reportNetworkEvent((PlaybackMetricsReporter) this.target, (NetworkEvent) this.argument);
                return;
            case 12:
                PlaybackMetricsReporter.reportPlaybackError((PlaybackMetricsReporter) this.target, (PlaybackErrorEvent) this.argument);
                return;
            case 13:
                PlaybackMetricsReporter.reportPlaybackMetrics((PlaybackMetricsReporter) this.target, (PlaybackMetrics) this.argument);
                return;
            case 14:
                PlaybackMetricsReporter.reportPlaybackState((PlaybackMetricsReporter) this.target, (PlaybackStateEvent) this.argument);
                return;
            case 15:
                ((EventSink) this.target).accept((SinkEvent) this.argument);
                return;
            case 16: {
                FrameProcessorOwner owner = (FrameProcessorOwner) this.target;
                VideoFrameProcessingException videoFrameProcessingException = (VideoFrameProcessingException) this.argument;
                // The frame-processing exception goes straight to the owner's error listener
                // without being handled here.
                owner.errorListener.onError(videoFrameProcessingException);
                return;
            }
            case 17: {
                ViewGroup viewGroup = (ViewGroup) this.target;
                Object host = this.argument;
                // Only the start padding changes, set to the nav bar container's width while top,
                // end and bottom are kept; e.g. a width of 80 gives a start padding of 80, and a
                // null container throws through throwUninitialized.
                View view = ((NavigationHost) host).navBarContainer;
                if (view != null) {
                    viewGroup.setPaddingRelative(view.getWidth(), viewGroup.getPaddingTop(), viewGroup.getPaddingEnd(), viewGroup.getPaddingBottom());
                    return;
                } else {
                    Equality.throwUninitialized("navBarContainer");
                    throw null;
                }
            }
            case 18: {
                DeviceStateTracker deviceStateTracker = (DeviceStateTracker) this.target;
                Context context = (Context) this.argument;
                // Each run registers a new kind-3 receiver bound to the tracker for
                // connectivity-change broadcasts, so running this task twice registers two
                // receivers.
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                context.registerReceiver(new DispatchingReceiver(3, deviceStateTracker), intentFilter);
                return;
            }
            case 19: {
                DispatchingReceiver dispatchingReceiver = (DispatchingReceiver) this.target;
                Context context = (Context) this.argument;
                // The tracker is read from the receiver's target field, so the receiver must have
                // been built around a DeviceStateTracker.
                DeviceStateTracker deviceStateTracker = (DeviceStateTracker) dispatchingReceiver.target;
                ConnectivityManager systemService = (ConnectivityManager) context.getSystemService("connectivity");
                // Maps the active connection (type and subtype) to the tracker's network type code.
                int networkType = 0;
                // Code 0 remains when there is no ConnectivityManager, when reading the active
                // network throws SecurityException, or for subtype 20 below API 29; a missing or
                // disconnected network gives 1.
                if (systemService != null) {
                    NetworkInfo activeNetworkInfo = null;
                    boolean denied = false;
                    try {
                        activeNetworkInfo = systemService.getActiveNetworkInfo();
                    } catch (SecurityException e) {
                        denied = true;
                    }
                    if (!denied) {
                        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                            networkType = 1;
                        } else {
                            int type = activeNetworkInfo.getType();
                            if (type == 1) {
                                networkType = 2;
                            } else if (type == 6) {
                                networkType = 5;
                            } else if (type == 9) {
                                networkType = 7;
                            } else if (type != 0 && type != 4 && type != 5) {
                                networkType = 8;
                            } else {
                                switch (activeNetworkInfo.getSubtype()) {
                                    case 1:
                                    case 2:
                                        networkType = 3;
                                        break;
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 14:
                                    case 15:
                                    case 17:
                                        networkType = 4;
                                        break;
                                    case 13:
                                        networkType = 5;
                                        break;
                                    case 18:
                                        networkType = 2;
                                        break;
                                    case 20:
                                        if (Build.VERSION.SDK_INT >= 29) {
                                            networkType = 9;
                                        }
                                        break;
                                    default:
                                        networkType = 6;
                                        break;
                                }
                            }
                        }
                    }
                }
                // Code 5 on API 31 or later is handed to NetworkTypeApi31.refresh instead of being
                // set directly; every other code, and 5 on older APIs, goes to setNetworkType.
                if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
                    NetworkTypeApi31.refresh(context, deviceStateTracker);
                } else {
                    deviceStateTracker.setNetworkType(networkType);
                }
                return;
            }
            case 20: {
                Selector selector = (Selector) this.target;
                SelectSource source = (SelectSource) this.argument;
                Unit unit = Unit.INSTANCE;
                ((kotlinx.coroutines.selects.b) selector).i(source, unit);
                return;
            }
            case 21: {
                PersonTabbedFragment fragment = (PersonTabbedFragment) this.target;
                ViewPager2 viewPager = ((PersonTabbedBinding) this.argument).viewPager;
                // A null screen throws NullPointerException at getClass before the switch; the
                // three screens map to pager pages 0, 1 and 2.
                PersonTabbedFragment.Screen screen = ((com.quarerix.summit.lemmy.person.PersonTabbedArgs) fragment.args.getValue()).screen;
                screen.getClass();
                switch (screen) {
                    case Posts:
                        viewPager.setCurrentItem(0);
                        return;
                    case Comments:
                        viewPager.setCurrentItem(1);
                        return;
                    case About:
                        viewPager.setCurrentItem(2);
                        return;
                    default:
                        ValueConverter.throwNoWhenBranchMatched();
                        return;
                }
            }
            case 22:
                ((StateObserver) this.target).onStateChanged((ObservedState) this.argument);
                return;
            case 23:
                PlayerView.a((CustomPlayerView) this.target, (Bitmap) this.argument);
                return;
            case 24:
                ((PostFragment) this.target).showPost((PostViewData) this.argument, true);
                return;
            case 25: {
                ProgressHost host = (ProgressHost) this.target;
                ValueSupplier progressAction = (ValueSupplier) this.argument;
                // The progress view's visibility changes before the supplier is called, and the
                // supplier's return value is discarded.
                host.progressView.setVisibility(8);
                progressAction.get();
                return;
            }
            case 26: {
                PreviewPresetActivity previewPresetActivity = (PreviewPresetActivity) this.target;
                View container = ((PreviewContainer) this.argument).containerView;
                PreviewPresetBinding binding = previewPresetActivity.binding;
                // An uninitialized binding throws via throwUninitialized, while a container id not
                // found under the coordinator layout makes the task do nothing.
                if (binding != null) {
                    if (((CoordinatorLayout) binding.coordinatorLayout).findViewById(container.getId()) != null) {
                        FragmentStack supportFragmentManager = previewPresetActivity.getSupportFragmentManager();
                        supportFragmentManager.getClass();
                        androidx.fragment.app.a transaction = new androidx.fragment.app.a(supportFragmentManager);
                        int id = container.getId();
                        // The new MainFragment gets a null url and is_preview set to true in its
                        // arguments before the transaction places it in the container.
                        androidx.fragment.app.Fragment fragment = new MainFragment();
                        Bundle args = new Bundle();
                        args.putString("url", null);
                        args.putBoolean("is_preview", true);
                        fragment.F0(args);
                        transaction.m(id, fragment, null);
                        if (!transaction.i) {
                            transaction.j = false;
                            transaction.t.executeTransaction(transaction, true);
                        } else {
                            StateErrors.illegalState("This transaction is already being added to the back stack");
                        }
                        return;
                    }
                    return;
                }
                Equality.throwUninitialized("binding");
                throw null;
            }
            case 27: {
                ListenerRegistry registry = (ListenerRegistry) this.target;
                RegistryEvent event = (RegistryEvent) this.argument;
                // registry.lock is held for the whole loop, so every listener's onEvent(event,
                // false) runs in list order while the lock is held.
                synchronized (registry.lock) {
                    Iterator it = ((ArrayList) registry.listeners).iterator();
                    while (it.hasNext()) {
                        ((RegistryListener) it.next()).onEvent(event, false);
                    }
                }
                return;
            }
            case 28:
                ((SeekIndexReceiver) this.target).setSeekIndex((SeekIndex) this.argument);
                return;
            // Any kind not listed, including negative values and values above 28, treats target as
            // a FontRequestCallback and argument as a Typeface.
            default:
                ((FontRequestCallback) this.target).onTypeface((Typeface) this.argument);
                return;
        }
    }

    /**
     * Sets the same fields as the main constructor, with the parameters in another order and
     * target typed as String; kind still selects the branch.
     */
    public ContextTask(String target, int kind, Object argument) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }
}
