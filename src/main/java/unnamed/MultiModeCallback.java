/*
 * One class stands in for many small callbacks. It implements over a dozen callback interfaces,
 * and the byte mode picks which branch of each method runs. target and payload hold the two
 * captured objects, and each branch casts them to its own types. The branches cover Sentry
 * baggage, scope and stream work, media track metadata, export failure, codec filtering, and
 * in-app menu and fragment-result handling. A caller must pair each mode with matching object
 * types, or the casts throw ClassCastException when the method runs. Methods without a switch
 * ignore mode and assume one fixed pair of types.
 */
package unnamed;

import kotlin.Unit;

import android.app.Activity;
import android.media.MediaCodecInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;

import androidx.media3.transformer.ExportException;
import androidx.work.DirectExecutor;

import com.google.android.material.appbar.MaterialToolbar;
import com.quarerix.summit.alert.AlertHandle;
import com.quarerix.summit.api.dto.lemmy.CommunityView;
import com.quarerix.summit.api.dto.lemmy.Language;
import com.quarerix.summit.api.dto.lemmy.PersonView;
import com.quarerix.summit.api.utils.CommunityUtilsKt;
import com.quarerix.summit.api.utils.PersonUtilsKt;
import com.quarerix.summit.drafts.DraftsAndTemplatesTabbedFragment;
import com.quarerix.summit.drafts.drafts.DraftsDialogFragment;
import com.quarerix.summit.drafts.drafts.DraftsFragment;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.lemmy.PersonRef;
import com.quarerix.summit.lemmy.createOrEditPost.AddOrEditPostFragment;
import com.quarerix.summit.lemmy.languageSelect.LanguageSelectDialogFragment;
import com.quarerix.summit.lemmy.mod.ModActionResult$UpdatedObject;
import com.quarerix.summit.lemmy.search.SearchHomeFragment;
import com.quarerix.summit.preferences.AppPreferences;
import com.quarerix.summit.settings.importAndExport.SettingDataAdapter$ImportTableResolution;

import io.sentry.android.core.ActivityLifecycleIntegration;
import io.sentry.android.core.SentryAndroidOptions;

import java.util.Objects;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Result;
import kotlin.jvm.functions.Function2;

public final class MultiModeCallback implements ScopeObserver, ObjectConsumer, ObjectListener, CodecFilter, CallableTask, ResultResolver, ReleaseHandler, ItemRemover, ExecutionListener, io.sentry.x3, io.sentry.z3, io.sentry.android.core.p1, io.sentry.instrumentation.file.a, io.sentry.v3 {
    // Selects which behaviour the shared callback methods run.
    public final byte mode;
    /**
     * Second captured object, usually the data or options the branch applies to target, such as
     * the ExportException that the default branch of b completes a result with.
     */
    public final Object payload;
    /**
     * First captured object, usually the thing being acted on: a fragment, adapter, stream, scope
     * or executor, depending on mode.
     */
    public final Object target;

    /**
     * Fixes mode at 14, which none of the switches names, so every call reaches a default branch;
     * in b that branch completes the pending result with exportException as a failure.
     */
    public MultiModeCallback(ExportHolder exportHolder, ExportSource exportSource, ExportException exportException) {
        this.mode = 14;
        this.target = exportHolder;
        this.payload = exportException;
    }

    /**
     * Fills the baggage from the scope's propagation context and the options, and runs only while
     * baggage.f is true. The block ends by setting baggage.f to false. Trace id, public key,
     * release, environment and org id are always written. The replay id is written only when it
     * differs from io.sentry.protocol.w.d. Transaction and sampled are written with null.
     */
    @Override
    public final void a(io.sentry.q3 context) {
        io.sentry.a1 scope = (io.sentry.a1) this.target;
        io.sentry.x5 options = (SentryAndroidOptions) this.payload;
        io.sentry.c baggage = (io.sentry.c) context.e;
        if (baggage.f) {
            io.sentry.q3 propagationContext = scope.t();
            io.sentry.protocol.w replayId = scope.h();
            baggage.d("sentry-trace_id", ((io.sentry.protocol.w) propagationContext.b_2).a());
            baggage.d("sentry-public_key", options.retrieveParsedDsn().b_2);
            baggage.d("sentry-release", options.getRelease());
            baggage.d("sentry-environment", options.getEnvironment());
            boolean equals = io.sentry.protocol.w.d.equals(replayId);
            if (!equals) {
                baggage.d("sentry-replay_id", replayId.a());
            }
            baggage.d("sentry-org_id", options.getEffectiveOrgId());
            baggage.d("sentry-transaction", null);
            if (baggage.f) {
                baggage.c = null;
            }
            baggage.d("sentry-sampled", null);
            baggage.f = false;
        }
    }

    /**
     * Mode 8 hands the pair's two values and the track info to the ItemSink in obj; every other
     * mode treats obj as a Sample and adds it to the timeline held in target.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 8:
                ActionPair actionPair = (ActionPair) this.target;
                TrackInfo trackInfo = (TrackInfo) this.payload;
                ((ItemSink) obj).deliver(actionPair.first, actionPair.second, trackInfo);
                return;
            default:
                SampleTimeline timeline = (SampleTimeline) this.target;
                AtomicLong atomicLong = (AtomicLong) this.payload;
                Sample sample = (Sample) obj;
                // Each sample becomes an entry that is always appended to timeline.entries,
                // whatever the seek check below decides.
                TimelineEntry timelineEntry = new TimelineEntry(sample.time, TimeUtils.encode(sample.content, sample.duration));
                timeline.entries.add(timelineEntry);
                long endTime = sample.endTime;
                // A sample whose end time equals -9223372036854775807L leaves the running value
                // alone. If the stored value equals that constant, the new end time is taken as
                // is; otherwise the larger one wins. So end times 3000 then 2000 leave 3000.
                if (endTime != -9223372036854775807L) {
                    atomicLong.set(atomicLong.get() == -9223372036854775807L ? endTime : Math.max(atomicLong.get(), endTime));
                }
                long seekTime = timeline.seekTime;
                // An entry is passed to output only when no seek time is set or the sample ends at
                // or after it. With seekTime 5000, a sample ending at 3000 stays in entries but is
                // not output. A sample whose end time is that same constant also fails whenever a
                // seek time is set, since the constant is below any normal time.
                if (seekTime == -9223372036854775807L || endTime >= seekTime) {
                    timeline.output(timelineEntry);
                    return;
                }
                return;
        }
    }

    /**
     * Mode 2 records track metadata on a MetricsCollector; every other mode, including 14 from the
     * export constructor, completes a waiting result with the stored ExportException.
     */
    @Override
    public final void b(Object obj) {
        switch (this.mode) {
            case 2:
                TrackSession trackSession = (TrackSession) this.target;
                TrackInfo trackInfo = (TrackInfo) this.payload;
                MetricsCollector collector = (MetricsCollector) obj;
                // This getClass call and the similar ones below are bare null checks: they throw
                // NullPointerException on null and otherwise do nothing.
                collector.getClass();
                TrackFormat trackFormat = trackSession.trackFormat;
                // Nothing is recorded until the session has a track format, because the entry's
                // session id is looked up from the session's timeline and that format.
                if (trackFormat != null) {
                    androidx.media3.common.Format format = trackInfo.format;
                    format.getClass();
                    int selectionReason = trackInfo.selectionReason;
                    MetadataEntry metadataEntry = new MetadataEntry(format, selectionReason, collector.sessionTracker.sessionIdFor(trackSession.timeline, trackFormat), (byte) 6);
                    // Track types 0 and 2 both end at primaryEntry, 1 goes to secondaryEntry, 3 to
                    // tertiaryEntry, and any other type drops the entry. For example, type 2
                    // passes the first test, fails the next two and falls through to the primary
                    // slot.
                    int trackType = trackInfo.trackType;
                    if (trackType != 0) {
                        if (trackType == 1) {
                            collector.secondaryEntry = metadataEntry;
                            return;
                        } else if (trackType != 2) {
                            if (trackType == 3) {
                                collector.tertiaryEntry = metadataEntry;
                                return;
                            }
                            return;
                        }
                    }
                    collector.primaryEntry = metadataEntry;
                    return;
                }
                return;
            default:
                ExportHolder exportHolder = (ExportHolder) this.target;
                ExportException exportException = (ExportException) this.payload;
                ResultWrapper resultWrapper = (ResultWrapper) obj;
                ((ExportSession) exportHolder.session).listener.getClass();
                resultWrapper.getClass();
                // The exception is passed inside a Kotlin Result.Failure rather than thrown, so
                // this method itself returns normally.
                resultWrapper.pending.complete(new Result<>(new Result.Failure(exportException)));
                return;
        }
    }

    /**
     * Scores a codec against the mime type in target and the query in payload: 0 when CodecMatcher
     * accepts it and Integer.MAX_VALUE otherwise, with nothing in between. A null query throws
     * before any matching.
     */
    @Override
    public final int c(MediaCodecInfo mediaCodecInfo) {
        String mimeType = (String) this.target;
        CodecQuery codecQuery = (CodecQuery) this.payload;
        codecQuery.getClass();
        return CodecMatcher.matches(mediaCodecInfo, mimeType, codecQuery) ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public final Object call() throws IOException {
        // Mode 24 fills the payload buffer and returns whatever read returned, -1 included. Mode
        // 25 reads a single byte. Any other mode writes the whole payload array.
        switch (this.mode) {
            case 24:
                return Integer.valueOf(((io.sentry.instrumentation.file.e) this.target).a.read((byte[]) this.payload));
            case 25:
                io.sentry.instrumentation.file.e stream = (io.sentry.instrumentation.file.e) this.target;
                AtomicInteger atomicInteger = (AtomicInteger) this.payload;
                // The byte itself goes into the AtomicInteger because the return value only
                // signals the outcome: 1 when a byte was read, 0 at end of stream, where -1 is
                // what gets stored.
                int read = stream.a.read();
                atomicInteger.set(read);
                return Integer.valueOf(read != -1 ? 1 : 0);
            default:
                io.sentry.instrumentation.file.f outputStream = (io.sentry.instrumentation.file.f) this.target;
                byte[] bytes = (byte[]) this.payload;
                outputStream.a.write(bytes);
                // The reported count is always the full array length.
                return Integer.valueOf(bytes.length);
        }
    }

    @Override
    public final void d() {
        // Posts an ActivityRunnable built with mode 14 onto the activity's UI thread, unless the
        // feedback-options check on the current options returns true or the activity is no longer
        // usable.
        io.sentry.android.core.u1 integration = (io.sentry.android.core.u1) this.target;
        // The activity is held through a WeakReference, so this callback does not keep it alive;
        // the reference may already be cleared, which the null check below handles.
        WeakReference weakReference = (WeakReference) this.payload;
        if (io.sentry.f4.c().i().getFeedbackOptions().i.r()) {
            return;
        }
        Activity activity = (Activity) weakReference.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.runOnUiThread(new ActivityRunnable(integration, activity, (byte) 14));
    }

    @Override
    public final void e(String requestKey, Bundle bundle) {
        switch (this.mode) {
            case 10:
                CommentUpdateListener commentUpdateListener = (CommentUpdateListener) this.target;
                Function2 function2 = (Function2) this.payload;
                requestKey.getClass();
                // The updated object is read from the bundle key RESULT_UPDATED_OBJ; when the
                // result carries none, the method does nothing.
                ModActionResult$UpdatedObject updatedObject = (ModActionResult$UpdatedObject) (Parcelable) FragmentResultUtils.getParcelable(bundle, ModActionResult$UpdatedObject.class, "RESULT_UPDATED_OBJ");
                Objects.checkIndex(0, 3);
                if (updatedObject != null) {
                    // Comment updates go to commentUpdateListener, and post updates go to
                    // function2 with the post and its details. Either callback may be null, in
                    // which case that update is dropped. Any other subtype reaches
                    // Errors.unexpectedType.
                    if (updatedObject instanceof ModActionResult$UpdatedObject.CommentObject) {
                        if (commentUpdateListener != null) {
                            commentUpdateListener.onCommentUpdated(((ModActionResult$UpdatedObject.CommentObject) updatedObject).comment);
                            return;
                        }
                        return;
                    } else if (updatedObject instanceof ModActionResult$UpdatedObject.PostObject) {
                        if (function2 != null) {
                            ModActionResult$UpdatedObject.PostObject postObject = (ModActionResult$UpdatedObject.PostObject) updatedObject;
                            function2.invoke(postObject.post, postObject.details);
                            return;
                        }
                        return;
                    } else {
                        Errors.unexpectedType();
                        return;
                    }
                }
                return;
            default:
                SearchHomeBinding searchHomeBinding = (SearchHomeBinding) this.target;
                SearchHomeFragment searchHomeFragment = (SearchHomeFragment) this.payload;
                requestKey.getClass();
                // Only a SearchAdapter gets refreshed; any other adapter, or none, leaves the list
                // untouched.
                RecyclerAdapter recyclerAdapter = searchHomeBinding.recyclerView.getAdapter();
                com.quarerix.summit.lemmy.search.SearchAdapter searchAdapter = null;
                if (recyclerAdapter instanceof com.quarerix.summit.lemmy.search.SearchAdapter) {
                    searchAdapter = (com.quarerix.summit.lemmy.search.SearchAdapter) recyclerAdapter;
                }
                if (searchAdapter != null) {
                    AppPreferences appPreferences = searchHomeFragment.preferences;
                    // When preferences is still null, ArrayUtils.throwUninitialized is called, and
                    // if that returns, throw null raises a NullPointerException.
                    if (appPreferences == null) {
                        Equality.throwUninitialized("preferences");
                        throw null;
                    }
                    ListPreferences listPreferences = appPreferences.getListPreferences();
                    listPreferences.getClass();
                    // The adapter is given the current list preferences before refreshItems, so
                    // the rebuilt rows use them.
                    searchAdapter.listPreferences = listPreferences;
                    searchAdapter.refreshItems();
                    return;
                }
                return;
        }
    }

    /**
     * Calls scope.m() only when the given transaction is the very object this callback was built
     * for, compared by identity. That object is target itself in modes 17 and 18, and the gesture
     * listener's x field otherwise. Any other transaction is ignored.
     */
    @Override
    public final void f(io.sentry.m1 transaction) {
        switch (this.mode) {
            case 17:
                io.sentry.d6 expected = (io.sentry.d6) this.target;
                io.sentry.a1 scope = (io.sentry.a1) this.payload;
                if (transaction == expected) {
                    scope.m();
                    return;
                }
                return;
            case 18:
                io.sentry.m1 expectedTransaction = (io.sentry.m1) this.target;
                io.sentry.a1 scope2 = (io.sentry.a1) this.payload;
                if (transaction == expectedTransaction) {
                    scope2.m();
                    return;
                }
                return;
            default:
                io.sentry.android.core.internal.gestures.f gestureListener = (io.sentry.android.core.internal.gestures.f) this.target;
                io.sentry.a1 scope3 = (io.sentry.a1) this.payload;
                if (transaction == gestureListener.x) {
                    scope3.m();
                    return;
                }
                return;
        }
    }

    /**
     * Ignores mode: casts obj to MetricsCollector and, under the MuxerKey in payload, dispatches a
     * TrackTransform that wraps the callback with the owner's config.
     */
    @Override
    public final void g(Object obj, TransformCallback transformCallback) {
        ((MetricsCollector) obj).dispatch((MuxerKey) this.payload, new TrackTransform(transformCallback, ((MuxerOwner) this.target).config));
    }

    /**
     * Creates an AtomicBoolean that is shared by a CancelListener and a ResolverTask. The task
     * also holds the completer and the WorkSupplier from payload, and is submitted to the executor
     * in target.
     */
    @Override
    public final Object h(androidx.concurrent.futures.b completer) {
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        CancelListener cancelListener = new CancelListener(atomicBoolean, (byte) 1);
        DirectExecutor directExecutor = DirectExecutor.INSTANCE;
        FutureState futureState = completer.c;
        if (futureState != null) {
            // The listener is registered before the task is submitted and runs through
            // DirectExecutor on whichever thread fires it; when the completer has no future state,
            // no listener is added at all.
            futureState.addListener(cancelListener, directExecutor);
        }
        ((Executor) this.target).execute(new ResolverTask(atomicBoolean, completer, (WorkSupplier) this.payload, (byte) 1));
        // Always returns Unit.INSTANCE, whatever the task later does.
        return Unit.INSTANCE;
    }

    /**
     * Hands the scope a callback built from target, the scope itself and the transaction in
     * payload: an io.sentry.android.core.e from the lifecycle integration in mode 19, and a
     * GestureListenerTask otherwise.
     */
    @Override
    public final void j(io.sentry.a1 scope) {
        switch (this.mode) {
            case 19:
                scope.F(new io.sentry.android.core.e((ActivityLifecycleIntegration) this.target, scope, (io.sentry.m1) this.payload));
                return;
            default:
                scope.F(new GestureListenerTask((io.sentry.android.core.internal.gestures.f) this.target, scope, (io.sentry.m1) this.payload));
                return;
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Toolbar items for three screens: mode 0 the post editor, mode 4 the drafts tabs, and any
        // other mode the language selector; returning true marks the item as consumed.
        switch (this.mode) {
            case 0:
                AddOrEditPostFragment addOrEditPostFragment = (AddOrEditPostFragment) this.target;
                MaterialToolbar materialToolbar = ((AddOrEditPostBinding) this.payload).toolbar;
                int requestId = AddOrEditPostFragment.requestId;
                int itemId = menuItem.getItemId();
                // Create and update follow one rule. While the view model reports an upload in
                // progress, a confirm dialog with the in-progress warning is shown under that
                // action's own alert handle instead of acting. Otherwise the action runs, followed
                // by haptic feedback when it is enabled.
                if (itemId == R.id.create_post) {
                    if (addOrEditPostFragment.getViewModel().isUploading()) {
                        AlertHandle alertHandle = addOrEditPostFragment.createPostAlert;
                        AlertParams alertParams = BundleUtils.newAlert(alertHandle);
                        alertParams.messageRes = R.string.warn_upload_in_progress;
                        alertParams.positiveRes = R.string.proceed_anyways;
                        alertParams.negativeRes = R.string.cancel;
                        alertParams.requestKey = alertHandle.requestKey;
                        // The dialog is shown on the fragment manager taken from the handle, and
                        // its answer is keyed by alertHandle.requestKey.
                        alertParams.show((androidx.fragment.app.FragmentManager) alertHandle.fragmentManager.get(), alertHandle.tag);
                    } else {
                        addOrEditPostFragment.createPost();
                        AppPreferences appPreferences = addOrEditPostFragment.preferences;
                        if (appPreferences == null) {
                            Equality.throwUninitialized("preferences");
                            throw null;
                        } else if (appPreferences.isHapticFeedbackEnabled()) {
                            ToolbarUtils.performHapticFeedback(materialToolbar, 16);
                        }
                    }
                    return true;
                } else if (itemId == R.id.update_post) {
                    if (addOrEditPostFragment.getViewModel().isUploading()) {
                        AlertHandle alertHandle = addOrEditPostFragment.updatePostAlert;
                        AlertParams alertParams = BundleUtils.newAlert(alertHandle);
                        alertParams.messageRes = R.string.warn_upload_in_progress;
                        alertParams.positiveRes = R.string.proceed_anyways;
                        alertParams.negativeRes = R.string.cancel;
                        alertParams.requestKey = alertHandle.requestKey;
                        alertParams.show((androidx.fragment.app.FragmentManager) alertHandle.fragmentManager.get(), alertHandle.tag);
                    } else {
                        addOrEditPostFragment.updatePost();
                        AppPreferences appPreferences2 = addOrEditPostFragment.preferences;
                        if (appPreferences2 == null) {
                            Equality.throwUninitialized("preferences");
                            throw null;
                        } else if (appPreferences2.isHapticFeedbackEnabled()) {
                            ToolbarUtils.performHapticFeedback(materialToolbar, 16);
                        }
                    }
                    return true;
                } else if (itemId == R.id.save_draft) {
                    addOrEditPostFragment.saveDraft(false);
                    return true;
                } else if (itemId != R.id.drafts) {
                    return false;
                } else {
                    androidx.fragment.app.FragmentManager fragmentManager = addOrEditPostFragment.getChildFragmentManager();
                    fragmentManager.getClass();
                    DraftsDialogFragment draftsDialogFragment = new DraftsDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("draftType", 1);
                    draftsDialogFragment.D0(bundle);
                    // If showing fails with IllegalStateException, the dialog does not appear and
                    // the click still counts as handled.
                    try {
                        draftsDialogFragment.X0(fragmentManager, "DraftsDialogFragment");
                    } catch (IllegalStateException unused) {
                    }
                    return true;
                }
            case 4:
                DraftsAndTemplatesTabbedFragment draftsAndTemplatesTabbedFragment = (DraftsAndTemplatesTabbedFragment) this.target;
                DraftsTabsBinding draftsTabsBinding = (DraftsTabsBinding) this.payload;
                androidx.fragment.app.FragmentManager childFragmentManager = draftsAndTemplatesTabbedFragment.getChildFragmentManager();
                // The visible page is looked up by the tag "f" followed by the current page index,
                // e.g. "f1" for the second tab.
                androidx.fragment.app.Fragment currentFragment = childFragmentManager.G("f" + draftsTabsBinding.viewPager.getCurrentItem());
                DraftsFragment draftsFragment = currentFragment instanceof DraftsFragment ? (DraftsFragment) currentFragment : null;
                // When the current page is not a DraftsFragment the method returns false; when it
                // is, every item is reported as handled, though only delete_all does anything.
                if (draftsFragment != null) {
                    if (menuItem.getItemId() == R.id.delete_all) {
                        AlertHandle alertHandle = draftsFragment.deleteAllAlert;
                        AlertParams alertParams = BundleUtils.newAlert(alertHandle);
                        alertParams.messageRes = R.string.warn_delete_all_drafts;
                        alertParams.positiveRes = R.string.delete_all;
                        alertParams.negativeRes = R.string.cancel;
                        alertParams.requestKey = alertHandle.requestKey;
                        alertParams.show((androidx.fragment.app.FragmentManager) alertHandle.fragmentManager.get(), alertHandle.tag);
                    }
                    return true;
                }
                return false;
            default:
                com.quarerix.summit.lemmy.languageSelect.LanguageAdapter languageAdapter = (com.quarerix.summit.lemmy.languageSelect.LanguageAdapter) this.target;
                LanguageSelectDialogFragment languageSelectDialogFragment = (LanguageSelectDialogFragment) this.payload;
                int requestId2 = LanguageSelectDialogFragment.requestId;
                int itemId2 = menuItem.getItemId();
                // Check all first adds every language id, even ids already present, and the search
                // below then takes the matching one back out before the list is refreshed.
                if (itemId2 == R.id.check_all) {
                    for (Language language : (List<Language>) languageAdapter.languages) {
                        languageAdapter.selectedIds.add(Integer.valueOf(language.getId()));
                    }
                    Set set = languageAdapter.selectedIds;
                    Iterator it = languageAdapter.languages.iterator();
                    Object obj;
                    // Finds the "undetermined" language, which stays unchecked.
                    while (true) {
                        if (!it.hasNext()) {
                            obj = null;
                            break;
                        }
                        obj = it.next();
                        if (Equality.areEqual(((Language) obj).getCode(), "und")) {
                            break;
                        }
                    }
                    Language language2 = (Language) obj;
                    Object undefinedLanguageId = language2 != null ? Integer.valueOf(language2.getId()) : null;
                    CollectionUtils.asMutableSet(set).remove(undefinedLanguageId);
                    languageAdapter.refreshItems();
                } else if (itemId2 == R.id.uncheck_all) {
                    languageAdapter.selectedIds.clear();
                    languageAdapter.refreshItems();
                }
                // onSelectionChanged runs for every item, including ones neither branch handles,
                // and this mode always returns true.
                languageSelectDialogFragment.onSelectionChanged(languageAdapter);
                return true;
        }
    }

    @Override
    public final void onMenuItemClick_2(MenuItem menuItem) {
        // Popup items for four kinds of row. Mode 5 and the default branch copy an image or video
        // info value. Mode 9 inserts a markdown link. Mode 12 sets an import table's resolution.
        switch (this.mode) {
            case 5:
                com.quarerix.summit.image.ImageInfoAdapter imageInfoAdapter = (com.quarerix.summit.image.ImageInfoAdapter) this.target;
                ImageClipboard imageClipboard = (ImageClipboard) this.payload;
                if (menuItem.getItemId() == R.id.copy_value) {
                    char[] characters = ActivityUtils.characters;
                    ActivityUtils.copyToClipboard(imageInfoAdapter.context, imageClipboard.value);
                    return;
                }
                return;
            case 9:
                LinkSource linkSource = (LinkSource) this.target;
                LinkInserter linkInserter = (LinkInserter) this.payload;
                if (menuItem.getItemId() == R.id.insert_link) {
                    Objects.checkIndex(0, 4);
                    String markdown;
                    // Each source type becomes a markdown link of the form [label](url).
                    // Communities use their ref resolved against a fixed instance string. People
                    // get a URL built from their instance and name under /u/. Posts use their
                    // stored title and url.
                    if (linkSource instanceof CommunityLink) {
                        CommunityLink communityLink = (CommunityLink) linkSource;
                        CommunityView communityView = communityLink.community;
                        String url = com.quarerix.summit.lemmy.LinkResolver.toUrl(com.quarerix.summit.lemmy.CommunityRefs.toCommunityRef(communityView.getCommunity()), "lemmy.world");
                        String label = communityLink.prefix + CommunityUtilsKt.fullName(communityView.getCommunity());
                        markdown = BundleUtils.concat("[", label, "](", url, ")");
                    } else if (linkSource instanceof PersonLink) {
                        PersonLink personLink = (PersonLink) linkSource;
                        PersonView personView = personLink.person;
                        PersonRef.PersonRefComplete personRef = com.quarerix.summit.lemmy.PersonRefs.toPersonRef(personView.getPerson());
                        String instance = personRef.instance;
                        String name = personRef.name;
                        // These getClass calls null-check instance and name before they are
                        // joined, so a missing part throws instead of putting "null" into the URL.
                        instance.getClass();
                        name.getClass();
                        String url = "https://" + instance + "/u/" + name;
                        String label = personLink.prefix + PersonUtilsKt.fullName(personView.getPerson());
                        markdown = BundleUtils.concat("[", label, "](", url, ")");
                    } else if (linkSource instanceof PostLink) {
                        LinkInfo linkInfo = ((PostLink) linkSource).link;
                        markdown = BundleUtils.concat("[", linkInfo.title, "](", linkInfo.url, ")");
                    } else {
                        Errors.unexpectedType();
                        return;
                    }
                    // The link is inserted at linkSource.getSelection(); an unexpected source type
                    // has already returned above, so nothing is inserted for it.
                    LinkInserter.insert(linkInserter, linkSource.getSelection(), markdown);
                    return;
                }
                return;
            case 12:
                com.quarerix.summit.settings.importAndExport.ImportTablesAdapter tablesAdapter = (com.quarerix.summit.settings.importAndExport.ImportTablesAdapter) this.target;
                Map map = tablesAdapter.resolutions;
                // resolutions is keyed by table name, so choosing a strategy replaces any earlier
                // choice for that table; an unknown item leaves both the map and the list
                // unchanged.
                String tableName = ((ImportTableEntry) this.payload).tableName;
                int itemId = menuItem.getItemId();
                if (itemId == R.id.import_table_strategy_merge) {
                    map.put(tableName, SettingDataAdapter$ImportTableResolution.Merge);
                    tablesAdapter.refreshItems();
                    return;
                } else if (itemId == R.id.import_table_strategy_overwrite) {
                    map.put(tableName, SettingDataAdapter$ImportTableResolution.Overwrite);
                    tablesAdapter.refreshItems();
                    return;
                } else if (itemId == R.id.import_table_strategy_ignore) {
                    map.put(tableName, SettingDataAdapter$ImportTableResolution.Ignore);
                    tablesAdapter.refreshItems();
                    return;
                } else {
                    return;
                }
            default:
                com.quarerix.summit.video.VideoInfoAdapter videoInfoAdapter = (com.quarerix.summit.video.VideoInfoAdapter) this.target;
                VideoClipboard videoClipboard = (VideoClipboard) this.payload;
                if (menuItem.getItemId() == R.id.copy_value) {
                    char[] characters = ActivityUtils.characters;
                    ActivityUtils.copyToClipboard(videoInfoAdapter.context, videoClipboard.value);
                    return;
                }
                return;
        }
    }

    /**
     * General constructor: the caller picks the mode and must pass a target and payload of the
     * types that mode's branches cast to.
     */
    public MultiModeCallback(Object obj, Object obj2, byte b) {
        this.mode = b;
        this.target = obj;
        this.payload = obj2;
    }

    /**
     * Ignores mode: processes the request in payload with the transcoder's own config and 0 as the
     * last argument, then stores the outcome in transcoder.result; if process throws, nothing is
     * stored.
     */
    @Override
    public final void run() {
        Transcoder transcoder = (Transcoder) this.target;
        transcoder.result.set(transcoder.process((TranscodeRequest) this.payload, transcoder.config, 0));
    }
}
