/*
 * Runs one of many unrelated actions through a single no-argument call. A byte tag picks the
 * action, and it is applied to one stored payload object whose type depends on that tag. invoke
 * switches on the tag, casts the payload and runs that branch, for example refreshing view models,
 * wiring a list screen, decoding animated AVIF or GIF images, reading a JSON disk cache, or
 * building a SQLite helper or a bitmap memory cache. Tag and payload are fixed at construction and
 * nothing else is stored, so an instance can be invoked repeatedly. Any throwable from a branch
 * leaves invoke without being wrapped.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.text.Layout;
import android.util.Log;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import coil3.gif.PixelOpacity;
import coil3.size.Precision;
import coil3.size.Scale;

import com.quarerix.summit.drafts.drafts.DraftsDialogFragment;
import com.quarerix.summit.history.HistoryFragment;
import com.quarerix.summit.lemmy.communities.CommunitiesFragment;
import com.quarerix.summit.lemmy.communityInfo.CommunityInfoFragment;
import com.quarerix.summit.lemmy.fastAccountSwitcher.FastAccountSwitcherDialogFragment;
import com.quarerix.summit.offline.OfflineManager;
import com.quarerix.summit.preview.ImageViewerActivity;
import com.quarerix.summit.settings.hiddenPosts.HiddenPostsFragment;
import com.quarerix.summit.view.swipeRefreshLayout.SwipeRefreshLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;

import okhttp3.internal.http2.ErrorCode;

import org.aomedia.avif.android.AvifDecoder;

public final class TaggedInvoker implements Supplier {
    /**
     * Selects the branch in invoke. Values 0 to 28 have their own case, and every other value
     * falls to the default branch, which expects an OwnerRef payload.
     */
    public final byte tag;
    /**
     * The only input to the chosen branch. Its runtime type must match the cast that branch makes,
     * otherwise invoke throws ClassCastException.
     */
    public final Object payload;

    /**
     * Nothing is validated here, so a tag and payload that don't match only fail when invoke runs.
     */
    public TaggedInvoker(Object payload, byte tag) {
        this.tag = tag;
        this.payload = payload;
    }

    /**
     * Returns Unit.INSTANCE for side-effect-only branches, the computed object or a boxed Boolean
     * for the others, and null where a branch has nothing to produce.
     */
    @Override
    public final Object invoke() {
        // Checked exceptions thrown by the branches are passed on unchanged.
        try {
            byte tag = this.tag;
            Object payload = this.payload;

            switch (tag) {
                case 0: {
                    ((com.quarerix.summit.actions.ui.ActionsViewModel) payload).refresh();
                    return Unit.INSTANCE;
                }
                case 1: {
                    // The result of t() is checked and returned, so a null fails here with
                    // NullPointerException instead of later at the caller.
                    androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) payload;
                    androidx.fragment.app.FragmentManager layoutInflater = fragment.getChildFragmentManager();
                    Objects.requireNonNull(layoutInflater);
                    return layoutInflater;
                }
                case 2: {
                    // The whole encoded stream is pulled into memory because AvifDecoder.create
                    // takes a single ByteBuffer.
                    AvifSequenceDecoder invoker = (AvifSequenceDecoder) payload;
                    SourceResult context = invoker.source;
                    DecodeOptions request = invoker.options;

                    // Works on peek() of the opened source: writeAll pulls every upstream byte
                    // into the peek buffer, then readByteArray copies exactly that many bytes.
                    PeekedSource peeked = context.source.openSource().peek();
                    byte[] bytes;
                    try {
                        SourceBuffer sourceBuffer = peeked.buffer;
                        sourceBuffer.writeAll(peeked.upstream);
                        bytes = sourceBuffer.readByteArray(sourceBuffer.size);
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            CloseableUtils.closeFinally(peeked, e);
                        }
                    }
                    peeked.close();

                    // The bytes are copied into a direct buffer, and rewind moves the position
                    // back to 0. Without the rewind the position would sit at the end and the
                    // decoder would see no data. The same buffer is also handed to the drawable
                    // below.
                    java.nio.ByteBuffer buffer = java.nio.ByteBuffer.allocateDirect(bytes.length);
                    buffer.put(bytes);
                    buffer.rewind();

                    AvifDecoder decoder = AvifDecoder.create(buffer);
                    // A null decoder means the bytes couldn't be parsed, and it is reported
                    // through DecodeErrors.fail with an invalid-sequence message.
                    if (decoder == null) {
                        DecodeErrors.fail("Invalid AVIF sequence");
                        return null;
                    }

                    try {
                        // An input with one frame or none yields null, so no animated result is
                        // built for it; the finally block still releases the decoder.
                        if (decoder.getFrameCount() <= 1) {
                            return null;
                        }

                        int originalWidth = decoder.getWidth();
                        int originalHeight = decoder.getHeight();
                        // Zero or negative header dimensions are rejected before they reach the
                        // sizing math and the bitmap allocation.
                        if (originalWidth <= 0 || originalHeight <= 0) {
                            throw new IOException("Invalid AVIF sequence dimensions");
                        }

                        // computeDstSize packs the target into one long, with width in the high 32
                        // bits and height in the low 32. A 300×200 target comes back as (300L <<
                        // 32) | 200, which the next two lines unpack to 300 and 200.
                        long dstSize = DecodeSizing.computeDstSize(originalWidth, originalHeight, request.size, request.scale,
                                (SizeLimit) Extras.getExtra(request, RequestTransformations.sizeOption));
                        int dstWidth = (int) (dstSize >> 32);
                        int dstHeight = (int) (dstSize & 0xffffffffL);
                        double scale = DecodeSizing.computeSizeMultiplier(originalWidth, originalHeight, dstWidth, dstHeight,
                                request.scale, invoker.maxSize);
                        // INEXACT precision never upscales: a computed scale of 2.0 is clamped to
                        // 1.0, while values below 1.0 pass through. For a 100×50 source with scale
                        // 2.0 this gives 100×50 when inexact and 200×100 when exact.
                        double multiplier = request.precision == Precision.INEXACT && scale > 1.0 ? 1.0 : scale;
                        // Each side is kept at least 1 pixel, because a multiplier of 0.001 on a
                        // width of 100 rounds to 0 and createBitmap rejects zero dimensions.
                        int width = Math.max(CommonUtils.roundToInt(originalWidth * multiplier), 1);
                        int height = Math.max(CommonUtils.roundToInt(originalHeight * multiplier), 1);

                        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        Objects.requireNonNull(bitmap);

                        // Only frame 0 is decoded into the bitmap. The drawable then receives that
                        // bitmap together with the encoded buffer, the per-frame durations and the
                        // repeat count.
                        AvifFrameReader.readFrame(decoder, 0, bitmap);

                        double[] durations = decoder.getFrameDurations();
                        Objects.requireNonNull(durations);
                        // A non-negative repeat count from the request wins; any negative value
                        // falls back to the count stored in the file.
                        int repeatCount = AnimationOptions.getRepeatCount(request) >= 0
                                ? AnimationOptions.getRepeatCount(request)
                                : decoder.getRepetitionCount();

                        com.quarerix.animatedavif.AnimatedAvifDrawable avifDrawable =
                                new com.quarerix.animatedavif.AnimatedAvifDrawable(buffer, bitmap, durations, repeatCount);

                        // The flag is true only when the image was shrunk, that is when the
                        // multiplier is below 1.0. A multiplier of exactly 1.0, or an upscale,
                        // reports false.
                        return new DecodeOutcome(
                                new DrawableImage(avifDrawable),
                                multiplier < 1.0
                        );
                    } finally {
                        // Releasing in finally frees the decoder on every path, including the
                        // single-frame null return and the dimension exception.
                        decoder.release();
                    }
                }
                case 3: {
                    Object[] args = (Object[]) payload;
                    Objects.requireNonNull(args);
                    return new ArrayWrapper(args);
                }
                case 4:
                    return PendingValue.compute((PendingValue) payload);
                case 5: {
                    SheetLayoutSource sheetLayoutFlow = (SheetLayoutSource) payload;
                    SheetLayoutData sheetLayoutData = (SheetLayoutData) sheetLayoutFlow.get();
                    if (sheetLayoutData != null) {
                        return sheetLayoutData.sheetLayout;
                    }
                    return null;
                }
                case 6:
                    return coil3.decode.a.b((coil3.decode.a) payload);
                case 7:
                    // Each invoke calls iterator() again on the same Iterable.
                    return ((Iterable) payload).iterator();
                case 8: {
                    CommunitiesFragment fragment = (CommunitiesFragment) payload;
                    android.content.Context context = fragment.getContext();
                    // Without an attached context the branch does nothing and returns Unit, so the
                    // list is only wired while the fragment has a context.
                    if (context == null) {
                        return Unit.INSTANCE;
                    }

                    CommunitiesBinding binding = (CommunitiesBinding) fragment.requireBinding();

                    RecyclerView recyclerView = binding.recyclerView;
                    // The title's text metrics are copied field by field into a new
                    // TextMetricsParams, so the adapter does not share the title's object. The
                    // getClass calls throw NullPointerException if paint or alignment is null.
                    TextMetricsParams params = TextViewHelper.getTextMetricsParams(binding.title);

                    TextMetricsParams textPaint = new TextMetricsParams();
                    params.paint.getClass();
                    textPaint.paint = params.paint;
                    Layout.Alignment b = params.alignment;
                    b.getClass();
                    textPaint.alignment = b;
                    textPaint.textDirection = params.textDirection;
                    textPaint.breakStrategy = params.breakStrategy;
                    textPaint.hyphenationFrequency = params.hyphenationFrequency;
                    textPaint.lineSpacingMultiplier = params.lineSpacingMultiplier;
                    textPaint.lineSpacingExtra = params.lineSpacingExtra;
                    textPaint.includeFontPadding = params.includeFontPadding;
                    textPaint.ellipsize = params.ellipsize;
                    textPaint.ellipsizedWidth = params.ellipsizedWidth;
                    textPaint.maxLines = params.maxLines;

                    CoordinatorLayout root = binding.root;
                    Objects.requireNonNull(root);

                    OfflineManager offlineManager = fragment.offlineManager;
                    // Each injected helper is checked before use, and a null field is reported by
                    // name through throwUninitializedPropertyAccessException. The same check
                    // repeats for avatarHelper, lemmyTextHelper and animationsHelper.
                    if (offlineManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("offlineManager");
                        throw null;
                    }

                    String accountId = fragment.getViewModel().accountInfo.getAccountId();
                    com.quarerix.summit.avatar.AvatarHelper avatarHelper = fragment.avatarHelper;
                    if (avatarHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("avatarHelper");
                        throw null;
                    }

                    LemmyTextHelper lemmyTextHelper = fragment.lemmyTextHelper;
                    if (lemmyTextHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lemmyTextHelper");
                        throw null;
                    }
                    // The three callbacks share the fragment and differ only by tag, so each
                    // adapter callback slot reaches the fragment through its own branch.
                    CommunitiesFragmentCallback lambda1 = new CommunitiesFragmentCallback(fragment, (byte) 0);
                    CommunitiesFragmentCallback lambda2 = new CommunitiesFragmentCallback(fragment, (byte) 1);
                    CommunitiesFragmentCallback lambda3 = new CommunitiesFragmentCallback(fragment, (byte) 2);
                    // The context is cast to ActivityHost, so the host context must implement it
                    // or ClassCastException is thrown.
                    ActivityHost lifecycle = (ActivityHost) context;

                    com.quarerix.summit.lemmy.communities.CommunitiesAdapter adapter =
                            new com.quarerix.summit.lemmy.communities.CommunitiesAdapter(
                                    lifecycle, root, offlineManager, accountId, textPaint,
                                    lemmyTextHelper, avatarHelper, lambda1, lambda2, lambda3);

                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);

                    // The layout manager and adapter are installed first, because the animations,
                    // scroll listener and fast scroller set up after this all work on the
                    // configured RecyclerView.
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);

                    com.quarerix.summit.util.AnimationsHelper animationsHelper = fragment.animationsHelper;
                    if (animationsHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("animationsHelper");
                        throw null;
                    }
                    CommonUtils.setupAnimations(recyclerView, animationsHelper);

                    // The scroll listener holds the same layoutManager and adapter instances that
                    // were set on the list, so replacing either one on the list leaves the
                    // listener pointing at the old instance.
                    recyclerView.j(new CommunitiesScrollListener(layoutManager, adapter, fragment, (byte) 0));

                    SwipeRefreshLayout swipeRefreshLayout = binding.swipeRefreshLayout;
                    swipeRefreshLayout.setOnRefreshListener(
                            new com.quarerix.summit.lemmy.communities.CommunitiesRefreshListener(fragment));

                    binding.fastScroller.setRecyclerView(recyclerView);

                    SearchBarStateMachine searchBarStateMachine = fragment.getViewModel().searchBarState;

                    androidx.lifecycle.LifecycleOwner lifecycleOwner = fragment.getViewLifecycleOwner();
                    BindingAdapterObserver insetsCallback = new BindingAdapterObserver(binding, adapter, (byte) 3);

                    // Search bar state changes go to a BindingAdapterObserver (tag 3) that holds
                    // both the binding and the adapter.
                    searchBarStateMachine.stateData.observe(lifecycleOwner, insetsCallback);

                    return Unit.INSTANCE;
                }
                case 9: {
                    SyncCallback syncCallback = (SyncCallback) payload;
                    // The steps run in order: the spinner is turned off, the current state is
                    // snapshotted from stateSource into currentState, loading is flagged true, and
                    // then refresh runs.
                    SwipeRefreshLayout swipeRefreshLayout =
                            (SwipeRefreshLayout) ((PaneBinding) syncCallback.views).swipeRefreshLayout;
                    swipeRefreshLayout.setRefreshing(false);

                    com.quarerix.summit.main.communitiesPane.CommunitiesPaneViewModel communitiesPVM =
                            (com.quarerix.summit.main.communitiesPane.CommunitiesPaneViewModel) syncCallback.target;

                    communitiesPVM.currentState = communitiesPVM.stateSource.getState();
                    communitiesPVM.loadingState.update(true);
                    communitiesPVM.refresh();

                    return Unit.INSTANCE;
                }
                case 10: {
                    CommunityInfoFragment fragment = (CommunityInfoFragment) payload;
                    fragment.getViewModel().refresh(true);
                    return Unit.INSTANCE;
                }
                case 11:
                    return ViewDelegateBase.singletonListOf((Pair) payload);
                case 12: {
                    androidx.lifecycle.a lifecycle = (androidx.lifecycle.a) payload;
                    // Clears field m on the payload.
                    lifecycle.m = null;
                    return Unit.INSTANCE;
                }
                case 13: {
                    com.quarerix.summit.lemmy.CachedObjectLoader supplier =
                            (com.quarerix.summit.lemmy.CachedObjectLoader) payload;
                    JsonDiskCache cache = supplier.cache;
                    String key = supplier.key;
                    try {
                        // A missing key gives null bytes and a null result. Any exception while
                        // reading or decoding is logged under the JsonDiskCache tag and also
                        // returns null, so callers cannot tell a miss from an unreadable entry.
                        byte[] bytes = cache.store.getBytes(key);
                        if (bytes != null) {
                            JsonCodec json = JsonCodec.INSTANCE;
                            // The deserializer for CachedEntry is looked up from the codec's own
                            // serializers module.
                            Deserializer descriptor = (Deserializer) Serializers.serializerFor(json.serializersModule,
                                    CachedEntry.class);
                            return json.decodeFromBytes(descriptor, bytes);
                        }
                    } catch (Exception e) {
                        Log.e("JsonDiskCache", "getCachedObject()", e);
                    }
                    return null;
                }
                case 14: {
                    DraftsDialogFragment fragment = (DraftsDialogFragment) payload;
                    int result = DraftsDialogFragment.REQUEST_CODE;
                    fragment.getViewModel().refresh(true);
                    return Unit.INSTANCE;
                }
                case 15: {
                    KsoupElement element = (KsoupElement) payload;
                    NodeAttributes props = element.attributes;
                    // The filtered child-element list is cached in the element's userdata under
                    // ksoup.childEls, held through a WeakValue, together with the childNodes
                    // modCount at the time it was built. It is reused only while the weak referent
                    // still exists and the stored count equals the current one. For example, a
                    // stored 4 against a current 5 makes the list get rebuilt.
                    if (props != null && props.hasKey("/ksoup.userdata")) {
                        Map userdata = props.userData();
                        Object children = userdata.get("ksoup.childEls");
                        List cachedList = null;
                        if (children instanceof WeakValue) {
                            WeakValue weak = (WeakValue) children;
                            cachedList = (List) weak.reference.get();
                        }
                        if (cachedList != null) {
                            Object modified = userdata.get("ksoup.childElsMod");
                            if (modified instanceof Integer) {
                                int modValue = ((Integer) modified).intValue();
                                int currentMod = element.childNodes.modCount;
                                boolean isValid = modValue == currentMod;
                                if (isValid) {
                                    return cachedList;
                                }
                            }
                        }
                    }

                    ChildNodeList nodes = element.childNodes;
                    // Only KsoupElement children are kept, in their existing order, and other node
                    // types are skipped.
                    ArrayList elementsList = new ArrayList();
                    for (Object node : nodes) {
                        if (node instanceof KsoupElement) {
                            elementsList.add(node);
                        }
                    }

                    // The new list and the current modCount, boxed as an Integer to match the
                    // instanceof check above, are stored so the next call can reuse the list.
                    Map userdataMap = element.requireAttributes().userData();
                    userdataMap.put("ksoup.childEls", new WeakValue(elementsList));
                    userdataMap.put("ksoup.childElsMod", element.childNodes.modCount);
                    return elementsList;
                }
                case 16: {
                    FastAccountSwitcherDialogFragment fragment = (FastAccountSwitcherDialogFragment) payload;
                    ViewBinding binding = fragment.binding;
                    ((FastAccountSwitcherBinding) binding).container.requestLayout();
                    return Unit.INSTANCE;
                }
                case 17: {
                    File file = (File) payload;
                    // The path is removed while holding FileLocks.LOCK, so the removal is
                    // serialized with any other block synchronized on that lock. The key is the
                    // absolute path, so entries must have been added in that same form to be
                    // found.
                    synchronized (FileLocks.LOCK) {
                        FileLocks.openPaths.remove(file.getAbsolutePath());
                    }
                    return Unit.INSTANCE;
                }
                case 18: {
                    OpenHelperConfig config = (OpenHelperConfig) payload;
                    Context context = config.context;
                    SQLiteOpenHelper helper;
                    // The no-backup directory is used only when a name is present and the flag is
                    // set. A null name always takes the else branch and is passed to the helper as
                    // null.
                    if (config.name != null && config.useNoBackupDirectory) {
                        File noBackupDir = context.getNoBackupFilesDir();
                        File databaseFile = new File(Objects.requireNonNull(noBackupDir), config.name);
                        String path = databaseFile.getAbsolutePath();
                        TaggedCallback koin = new TaggedCallback((byte) 26);
                        helper = new androidx.sqlite.db.framework.a(context, path, koin, config.databaseRef,
                                config.allowDataLossOnRecovery);
                    } else {
                        String name = config.name;
                        TaggedCallback koin = new TaggedCallback((byte) 26);
                        helper = new androidx.sqlite.db.framework.a(context, name, koin, config.databaseRef,
                                config.allowDataLossOnRecovery);
                    }
                    // The write-ahead-logging setting is applied after construction, the same way
                    // in both branches.
                    helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled);
                    return helper;
                }
                case 19: {
                    GifDecodeTask fetcher = (GifDecodeTask) payload;
                    ImageSourceHandle source = fetcher.source;
                    DecodeOptions options = fetcher.options;
                    // The buffered handle is always closed after decoding: closeFinally gets the
                    // error on failure and null on success.
                    ImageSourceHandle peeked = ImageSources.buffered(source, true);
                    android.graphics.Movie decoder;
                    try {
                        java.io.InputStream input = peeked.openSource().inputStream();
                        decoder = android.graphics.Movie.decodeStream(input);
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            AutoCloseableUtils.closeFinally(peeked, e);
                        }
                    }
                    AutoCloseableUtils.closeFinally(peeked, null);

                    // A null Movie, or one with a non-positive width or height, is reported as a
                    // failed GIF decode.
                    if (decoder == null || decoder.width() <= 0 || decoder.height() <= 0) {
                        Coroutines.throwIllegalState("Failed to decode GIF.");
                        return null;
                    }

                    Bitmap.Config config;
                    // RGB_565 is chosen only for an opaque movie when the options allow it.
                    // Otherwise a hardware config from the options is replaced by ARGB_8888, and
                    // any other configured value is used as given.
                    if (decoder.isOpaque() && BitmapOptions.allowRgb565(options)) {
                        config = Bitmap.Config.RGB_565;
                    } else {
                        config = BitmapConfigs.isHardware(BitmapOptions.getBitmapConfig(options))
                                ? Bitmap.Config.ARGB_8888
                                : (Bitmap.Config) Extras.getExtra(options, BitmapOptions.BITMAP_CONFIG);
                    }

                    Scale scale = options.scale;
                    AnimatedMovieDrawable drawable = new AnimatedMovieDrawable(decoder, config, scale);

                    // A repeat count of -2 leaves the drawable's default untouched, -1 and above
                    // are applied, and anything lower, such as -3, is rejected as invalid.
                    int isGet = AnimationOptions.getRepeatCount(options);
                    if (isGet != -2) {
                        int repeatCount = AnimationOptions.getRepeatCount(options);
                        if (repeatCount >= -1) {
                            drawable.repeatCount = repeatCount;
                        } else {
                            Coroutines.throwIllegalArgumentObject(Strings.concat(repeatCount, "Invalid repeatCount: "));
                            return null;
                        }
                    }

                    Supplier onStart = (Supplier) Extras.getExtra(options, AnimationOptions.ON_ANIMATION_START);
                    Supplier onEnd = (Supplier) Extras.getExtra(options, AnimationOptions.ON_ANIMATION_END);
                    // The callback adapter is attached only when at least one of the start and end
                    // callbacks is present.
                    if (onStart != null || onEnd != null) {
                        AnimationCallbackAdapter callback = new AnimationCallbackAdapter(onStart, onEnd);
                        drawable.callbacks.add(callback);
                    }

                    // With no animated transformation, the drawable is reset to no transformation
                    // and unchanged pixel opacity, redrawn with invalidateSelf, and returned as an
                    // image with the flag false.
                    if (Extras.getExtra(options, AnimationOptions.ANIMATED_TRANSFORMATION) == null) {
                        drawable.transformation = null;
                        drawable.pixelOpacity = PixelOpacity.UNCHANGED;
                        drawable.transformationApplied = false;
                        drawable.invalidateSelf();
                        ImageHandle coilDrawable = Images.asImage(drawable);

                        return new DecodeOutcome(coilDrawable, false);
                    } else {
                        io.sentry.u1.i();
                        return null;
                    }
                }
                case 20: {
                    return (List) payload;
                }
                case 21: {
                    HiddenPostsFragment fragment = (HiddenPostsFragment) payload;
                    com.quarerix.summit.settings.hiddenPosts.HiddenPostsViewModel vm =
                            (com.quarerix.summit.settings.hiddenPosts.HiddenPostsViewModel) fragment.viewModelLazy.getValue();
                    vm.refresh();
                    return Unit.INSTANCE;
                }
                case 22: {
                    HistoryFragment fragment = (HistoryFragment) payload;
                    HistoryFragment.Companion companion = HistoryFragment.Companion;
                    fragment.getViewModel().refresh(true);
                    return Unit.INSTANCE;
                }
                case 23: {
                    Http2Session connection = (Http2Session) payload;
                    try {
                        // If writing the ping fails, the whole session is closed with
                        // PROTOCOL_ERROR as both error codes and the IOException as the cause; the
                        // branch returns Unit either way.
                        connection.writer.writePing(2, 0, false);
                    } catch (IOException ioe) {
                        ErrorCode protocolError = ErrorCode.PROTOCOL_ERROR;
                        connection.close(protocolError, protocolError, ioe);
                    }
                    return Unit.INSTANCE;
                }
                case 24: {
                    ListScroller capturer = (ListScroller) payload;
                    capturer.list.scrollToPosition(0);
                    return Unit.INSTANCE;
                }
                case 25: {
                    ContextHolder holder = (ContextHolder) payload;
                    android.content.Context context = (android.content.Context) holder.context;
                    // The cache takes 20% of the app's memory class, or 15% on a low-RAM device.
                    // If ActivityManager can't be queried, 20% is kept.
                    double percent = 0.2;
                    try {
                        android.app.ActivityManager am = (android.app.ActivityManager)
                                context.getSystemService(android.app.ActivityManager.class);
                        Objects.requireNonNull(am);
                        if (am.isLowRamDevice()) percent = 0.15;
                    } catch (Exception e) {
                        // Ignore
                    }
                    if (!(percent >= 0.0 && percent <= 1.0)) {
                        Coroutines.throwIllegalArgument("percent must be in the range [0.0, 1.0].");
                        return null;
                    }

                    TaggedObject koin = new TaggedObject((byte) 11);

                    // If the memory class can't be read, 256 is used instead. The flag bit on the
                    // application info chooses getLargeMemoryClass over getMemoryClass.
                    int defaultMaxSize = 256;
                    try {
                        android.app.ActivityManager am = (android.app.ActivityManager)
                                context.getSystemService(android.app.ActivityManager.class);
                        Objects.requireNonNull(am);
                        boolean isLargeHeap = (context.getApplicationInfo().flags & 1048576) != 0;
                        defaultMaxSize = isLargeHeap
                                ? am.getLargeMemoryClass()
                                : am.getMemoryClass();
                    } catch (Exception e) {
                        // Ignore
                    }

                    long absMaxSize = 1024L * 1024;
                    // The memory class is in megabytes, so it is multiplied by 1024×1024 in long
                    // arithmetic and then by the percentage. A memory class of 256 at 0.2 gives
                    // 0.2 × 268435456 = 53687091.2, truncated to 53687091 bytes; 128 on a low-RAM
                    // device gives 0.15 × 134217728 = 20132659 bytes.
                    long maxSize = (long) (percent * (defaultMaxSize * absMaxSize));

                    MemoryCacheConfig memCache = new MemoryCacheConfig(0);
                    memCache.maxSize = maxSize;
                    // The same TaggedObject (tag 11) is stored here as weakCache and is also
                    // passed to BitmapMemoryCache, so both hold one shared instance.
                    memCache.weakCache = koin;

                    SizedLruCache bitmapPool = new SizedLruCache();
                    bitmapPool.owner = memCache;
                    // The third constructor argument, true, makes the map iterate in access order,
                    // least recently accessed first, which gives the cache its LRU order.
                    LinkedHashMap map = new LinkedHashMap(0, 0.75f, true);
                    bitmapPool.map = map;
                    bitmapPool.maxSize = maxSize;
                    // A non-positive budget is rejected before the LRU cache is attached to
                    // memCache.
                    if (maxSize <= 0) {
                        Coroutines.throwIllegalArgument("maxSize <= 0");
                        throw null;
                    }
                    memCache.lruCache = bitmapPool;

                    return new BitmapMemoryCache(memCache, koin);
                }
                case 26: {
                    ImageViewerActivity activity = (ImageViewerActivity) payload;
                    int requestCode = ImageViewerActivity.REQUEST_CODE;
                    ImageViewerCallback action = new ImageViewerCallback(activity, (byte) 0);
                    return dagger.hilt.android.lifecycle.a.a(activity.i(), action);
                }
                case 27: {
                    com.quarerix.summit.util.slidingPane.SlidingPaneController listClickCallback =
                            (com.quarerix.summit.util.slidingPane.SlidingPaneController) payload;
                    // Pushes the provider's current state to the state listener once,
                    // synchronously.
                    listClickCallback.stateListener.onChange(listClickCallback.stateProvider.getState());

                    return Unit.INSTANCE;
                }
                case 28: {
                    androidx.room.a callback = (androidx.room.a) payload;

                    androidx.room.RoomDatabase database = callback.a;
                    boolean result;
                    // The result is false only when m() is true and q() is false; every other
                    // combination returns true, boxed as a Boolean.
                    if (database.m() && !database.q()) {
                        result = false;
                    } else {
                        result = true;
                    }
                    return result;
                }
                default: {
                    // Handles tag 29 and every other unlisted value. It returns the lifecycle
                    // scope only when the owner is a LifecycleScopeOwner, and null for any other
                    // owner or a null owner.
                    OwnerRef lifecycleOwner = (OwnerRef) payload;
                    ScopeOwner firstLifecycleOwner = lifecycleOwner.owner;
                    LifecycleScopeOwner firstLifecycleOwnerNullable = firstLifecycleOwner instanceof LifecycleScopeOwner
                            ? (LifecycleScopeOwner) firstLifecycleOwner : null;
                    if (firstLifecycleOwnerNullable != null) {
                        return firstLifecycleOwnerNullable.getLifecycleScope();
                    } else {
                        return null;
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * At the call site T is inferred as an unchecked exception type, and the erased cast performs
     * no check, so the original throwable is thrown unchanged whether or not it is checked. The
     * RuntimeException return type only lets the caller write throw; no value is ever returned.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
