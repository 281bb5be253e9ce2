/*
 * A single class plays several unrelated roles chosen by the int kind. Each role keeps its
 * collaborators in the untyped fields first, second and third and in the isEditable flag. Each
 * constructor sets kind and fills those fields, and each method casts them to the types its role
 * expects, so calling a method meant for a different kind throws ClassCastException. The roles
 * shown are disk-cache editors (kinds 2, 3 and 4) that hand out dirty-file streams and then commit
 * or abort, an HTTP exchange (kind 5), a track-output wrapper (kind 10), a preference-backed
 * string (kind 9), a custom-tab intent builder (the int constructor's default branch), a
 * plugin-based renderer builder (kind 8), and a handler-bound callback holder (kind 0).
 */
package unnamed;

import okio.Path;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.opengl.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.TextView;

import coil3.disk.DiskLruCache;

import io.sentry.ScopeBindingMode;
import io.sentry.config.FileStreamFactory;

import java.util.Collections;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

public class MultiStateBuilder implements ExtractorSink {

    /**
     * Selects the role. release() also switches on it, treating kind 2 differently from the other
     * editor kinds.
     */
    public int kind;
    /**
     * Main collaborator: a cache entry, HTTP call, wrapped extractor sink, preference store,
     * intent or context, depending on kind.
     */
    public Object first;
    /**
     * Per-kind helper: the written-index flags for cache editors, the connection finder, the
     * parser factory, the preference key, the Options, or the plugin list.
     */
    public Object second;
    /**
     * Meaning depends on kind. Cache editors set it once the edit is done, after which further
     * writes throw. The exchange sets it on any failure. The track wrapper sets it when a track
     * other than type 3 or 5 is requested. The preference role uses it to turn the stored-value
     * prefix on. The intent builder sends it as the instant-apps extra. For kind 0 it gates
     * releaseIfIdle.
     */
    public boolean isEditable;
    /**
     * Per-kind third slot: the owning cache, the stream codec, the wrapper sparse array, the
     * default preference value, lazily created ActivityOptions, the text buffer type, or a
     * handler.
     */
    public Object third;

    public MultiStateBuilder(int kind) {
        this.kind = kind;
        // Kind 6 gets two 16-float arrays, one 4x4 matrix each. Kind 11 gets fixed scope-binding
        // and mode values. Every other kind gets a VIEW intent with instant apps enabled by
        // default.
        switch (kind) {
            case 6:
                this.first = new float[16];
                this.second = new float[16];
                this.third = new RotationQueue(7, false);
                break;
            case 11:
                this.first = null;
                this.second = ScopeBindingMode.AUTO;
                this.isEditable = false;
                this.third = "manual";
                break;
            default:
                this.first = new Intent("android.intent.action.VIEW");
                this.second = new Options(9);
                this.isEditable = true;
        }
    }

    /**
     * Renderer builder: addPlugin fills the three-slot list in second before buildRenderer reads
     * it, and text is produced as SPANNABLE.
     */
    public MultiStateBuilder(Context context) {
        this.kind = 8;
        this.second = new ArrayList(3);
        this.third = TextView.BufferType.SPANNABLE;
        this.isEditable = true;
        this.first = context;
    }

    /**
     * Flag bit 4 replaces the default value with an empty string, and bit 8 clears isEditable,
     * which turns off the prefix handling. For example, flags 12 gives an empty default with
     * plain, unprefixed storage.
     */
    public MultiStateBuilder(PreferenceStore store, String key, String defaultValue, int flags) {
        this.kind = 9;
        String value;
        if ((flags & 4) != 0) {
            value = "";
        } else {
            value = defaultValue;
        }

        this.first = store;
        this.second = key;
        this.third = value;
        this.isEditable = (flags & 8) == 0;
    }

    public MultiStateBuilder(DiskCache cache, DiskCacheEntry entry) {
        this.kind = 3;
        this.third = cache;
        this.first = entry;
        boolean[] written;
        // The written flags exist only for entries not yet readable; newSnapshot touches the array
        // only in that case, so null is never indexed.
        if (entry.readable) {
            written = null;
        } else {
            written = new boolean[2];
        }

        this.second = written;
    }

    public MultiStateBuilder(DiskLruCache cache, ImageCacheEntry entry) {
        this.kind = 4;
        this.third = cache;
        this.first = entry;
        // Unlike kind 3, this editor always allocates two flags, so openSnapshotSource accepts
        // only index 0 or 1.
        this.second = new boolean[2];
    }

    public MultiStateBuilder(HttpCall call, ConnectionFinder finder, StreamCodec codec) {
        this.kind = 5;
        this.first = call;
        this.second = finder;
        this.third = codec;
    }

    /**
     * The handler for looper goes into third. The bridge gets its own handler on looper2 together
     * with the callback, and holds a reference back to this object.
     */
    public MultiStateBuilder(Context context, Looper looper, Looper looper2, EventCallback handler, HandlerFactory2 handlerFactory2) {
        this.kind = 0;
        this.first = context.getApplicationContext();
        this.third = handlerFactory2.createHandler(looper, null);
        this.second = new CallbackBridge(this, handlerFactory2.createHandler(looper2, null), handler);
    }

    public MultiStateBuilder(List mediaTypes, String fileName, Long size, boolean enabled) {
        this.kind = 7;
        this.first = mediaTypes;
        this.second = fileName;
        this.third = size;
        this.isEditable = enabled;
    }

    /**
     * The sparse array caches one forwarding wrapper per track id.
     */
    public MultiStateBuilder(ExtractorSink output, TrackParserFactory parserFactory) {
        this.kind = 10;
        this.first = output;
        this.second = parserFactory;
        this.third = new SparseArray();
    }

    public MultiStateBuilder(LegacyDiskCache cache, LegacyCacheEntry entry) {
        this.kind = 2;
        this.third = cache;
        this.first = entry;
        // One written flag per cache value, but only when the entry is not yet readable, matching
        // the check in newOutputStream.
        this.second = entry.readable ? null : new boolean[cache.valueCount];
    }

    public MultiStateBuilder(ArrayList mediaTypes, String fileName, boolean enabled, int flags) {
        // Flag bit 1 substitutes an empty list and bit 8 forces enabled to false. The size is
        // always null. For example, flags 9 gives an empty list and false.
        this(((flags & 1) != 0 ? (List)(EmptyList.INSTANCE) : mediaTypes), fileName, (Long)null, ((flags & 8) != 0 ? false : enabled));
    }

    /**
     * Finishes a request or response body on an exchange of kind 5. Flag bit 4 clears responseFlag
     * and bit 8 clears requestFlag. A non-null error is recorded first, which also sets
     * isEditable. The call then receives four booleans built from those flags and isRequest: with
     * flags 0 and isRequest true it gets false, false, true, true, and with isRequest false it
     * gets true, true, false, false.
     */
    public static IOException bodyComplete(MultiStateBuilder exchange, boolean isRequest, IOException e, int flags) {
        int responseFlag;
        if ((flags & 4) != 0) {
            responseFlag = 0;
        } else {
            responseFlag = 1;
        }

        int requestFlag;
        if ((flags & 8) != 0) {
            requestFlag = 0;
        } else {
            requestFlag = 1;
        }

        if (e != null) {
            exchange.trackFailure(e);
        }

        if (requestFlag != 0) {
            CallEventListener listener = ((HttpCall) exchange.first).eventListener;
            if (e != null) {
                listener.getClass();
            } else {
                listener.getClass();
            }
        }

        if (responseFlag != 0) {
            CallEventListener listener = ((HttpCall) exchange.first).eventListener;
            if (e != null) {
                listener.getClass();
            } else {
                listener.getClass();
            }
        }

        return ((HttpCall) exchange.first).messageDone(exchange, requestFlag != 0 && !isRequest, responseFlag != 0 && !isRequest, responseFlag != 0 && isRequest, requestFlag != 0 && isRequest, e);
    }

    // Builds a rotation about the Y axis from the X/Z components of the source matrix's third column.
    public static void extractYRotation(float[] target, float[] source) {
        // target must hold 16 floats. Starting from identity leaves every entry outside the
        // Y-rotation cells as in the identity matrix.
        Matrix.setIdentityM(target, 0);
        float z = source[10];
        float x = source[8];
        // Example: x = 1 and z = 0 give length 1, cosine 0, target[2] = 1 and target[8] = -1.
        float length = (float)Math.sqrt(z * z + x * x);
        float cos = source[10] / length;
        target[0] = cos;
        z = source[8];
        target[2] = z / length;
        target[8] = -z / length;
        target[10] = cos;
    }

    @Override
    public TrackSink track(int id, int type) {
        SparseArray sinks = (SparseArray)this.third;
        ExtractorSink output = (ExtractorSink)this.first;
        // Only types 3 and 5 leave the flag alone; any other type makes endTracks mark every
        // cached wrapper finished.
        if (type != 3 && type != 5) {
            this.isEditable = true;
        }

        TrackSink sink;
        if (type == 3) {
            // A repeated request for the same type-3 id returns the existing wrapper, so the
            // downstream track is created only once per id.
            ForwardingTrackSink existing = (ForwardingTrackSink)sinks.get(id);
            if (existing != null) {
                return existing;
            }

            ForwardingTrackSink created = new ForwardingTrackSink(output.track(id, type), (TrackParserFactory)this.second);
            sinks.put(id, created);
            sink = created;
        } else {
            sink = output.track(id, type);
        }

        return sink;
    }

    @Override
    public void seekMap(SeekIndex seekIndex) {
        ((ExtractorSink)this.first).seekMap(seekIndex);
    }

    /**
     * Acts only while this is still the entry's current editor. If the cache is closed, the edit
     * completes as a failure; otherwise the entry is just marked as written.
     */
    public void abort() {
        DiskCacheEntry entry = (DiskCacheEntry)this.first;
        if (ObjectEquality.areEqual(entry.currentEditor, this)) {
            DiskCache cache = (DiskCache)this.third;
            if (cache.closed) {
                cache.completeEdit(this, false);
            } else {
                entry.hasWritten = true;
            }
        }
    }

    public MultiRoleHelper buildIntent() {
        Intent intent = (Intent) this.first;
        // Adds a session extra holding a null binder only when no session extra is already
        // present.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle bundle = new Bundle();
            bundle.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(bundle);
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", this.isEditable);
        Bundle bundle2 = null;
        ((Options)this.second).getClass();
        Intent intent2 = intent;
        intent2.putExtras(new Bundle());
        intent2.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
        int sdkInt = Build.VERSION.SDK_INT;
        String acceptLanguage;
        // The Accept-Language lookup runs only on API 24 and above, and an empty result adds no
        // header.
        if (sdkInt >= 24 && !TextUtils.isEmpty(acceptLanguage = LocaleHelper.getAcceptLanguage())) {
            Bundle headers;
            if (!intent.hasExtra("com.android.browser.headers")) {
                headers = new Bundle();
            } else {
                headers = intent.getBundleExtra("com.android.browser.headers");
            }

            Bundle headers1 = headers;
            // A caller-supplied Accept-Language header is kept and never overwritten.
            if (!headers.containsKey("Accept-Language")) {
                headers1.putString("Accept-Language", acceptLanguage);
                intent.putExtra("com.android.browser.headers", headers1);
            }
        }

        // ActivityOptions are created lazily and stored in third, so the API 34 and 36 steps, and
        // any later call, share one instance.
        if (sdkInt >= 34) {
            if ((ActivityOptions)this.third == null) {
                this.third = ActivityOptions.makeBasic();
            }
            AndroidApiHelper.disableShareIdentity((ActivityOptions)this.third);
        }
        if (sdkInt >= 36) {
            if ((ActivityOptions)this.third == null) {
                this.third = ActivityOptions.makeBasic();
            }
            // Background interaction is enabled unless the intent carries a true
            // DISABLE_BACKGROUND_INTERACTION extra; with the extra absent it is enabled.
            boolean enabled = !intent.getBooleanExtra("androidx.browser.customtabs.extra.DISABLE_BACKGROUND_INTERACTION", false);
            ActivityOptionsHelper.setBackgroundInteractionEnabled((ActivityOptions)this.third, enabled);
        }

        ActivityOptions options = (ActivityOptions) this.third;
        // Below API 34, with no options stored, the result carries a null options bundle.
        Bundle finalBundle = (options != null ? options.toBundle() : bundle2);
        return new MultiRoleHelper(26, intent, finalBundle, false);
    }

    /**
     * Builds the renderer from the registered plugins. The registry first processes every plugin,
     * and its plugins list sets the order used from then on. Then each plugin in that order
     * configures the parser, theme, config, render props and media props. Finally, defaults fill
     * any collaborator the plugins left null.
     */
    public PersistentIndex buildRenderer() {
        ArrayList plugins = (ArrayList)this.second;
        if (plugins.isEmpty()) {
            // With an empty plugin list, the helper raises an illegal-state error before anything
            // is built.
            CompatibilityHelper.throwIllegalState("No plugins were added to this builder. Use #usePlugin method to add them");
            return null;
        }

        PluginRegistry registry = new PluginRegistry(10, plugins);

        Iterator iterator = plugins.iterator();

        while(iterator.hasNext()) {
            TextViewCallbacks plugin = (TextViewCallbacks)iterator.next();
            registry.process(plugin);
        }

        ArrayList orderedPlugins = (ArrayList)registry.plugins;

        ParserConfig builder = new ParserConfig(6);
        float density = ((Context)this.first).getResources().getDisplayMetrics().density;
        ThemeBuilder themeBuilder = new ThemeBuilder();
        themeBuilder.headingBreakHeight = -1;
        themeBuilder.thematicBreakHeight = -1;
        // Default sizes are converted from dp to pixels with rounding. For example, at density 2.0
        // the code block margin is (int)(8 × 2 + 0.5) = 16, and at density 1.5 the block margin is
        // (int)(36.5) = 36.
        int px = (int)(8 * density + 0.5F);
        themeBuilder.codeBlockMargin = px;
        px = (int)(24 * density + 0.5F);
        themeBuilder.blockMargin = px;
        px = (int)(4 * density + 0.5F);
        themeBuilder.blockQuoteWidth = px;
        px = (int)(1 * density + 0.5F);
        themeBuilder.bulletStrokeWidth = px;
        px = (int)(1 * density + 0.5F);
        themeBuilder.headingBreakHeight = px;
        px = (int)(4 * density + 0.5F);
        themeBuilder.thematicBreakHeight = px;
        px = (int)(64 * density + 0.5F);
        themeBuilder.tableCellPadding = px;

        ConfigBuilder configBuilder = new ConfigBuilder();

        PropsRegistry renderProps = new PropsRegistry(2);
        PropsRegistry mediaProps = new PropsRegistry(1);
        Iterator pluginIterator = orderedPlugins.iterator();

        // Each plugin sees the changes made by the plugins before it, so the order set by the
        // registry decides which setting wins.
        while(pluginIterator.hasNext()) {
            TextViewCallbacks plugin = (TextViewCallbacks)pluginIterator.next();
            plugin.onAction(builder);
            plugin.onLayout(themeBuilder);
            plugin.onEvent(configBuilder);
            plugin.onRecycle(renderProps);
            plugin.onMedia(mediaProps);
        }

        // Copies the theme after all plugins have run, so later changes to themeBuilder do not
        // reach the renderer.
        ThemeBuilder theme = new ThemeBuilder();
        theme.blockMargin = themeBuilder.blockMargin;
        theme.blockQuoteWidth = themeBuilder.blockQuoteWidth;
        theme.blockQuoteColor = themeBuilder.blockQuoteColor;
        theme.bulletStrokeWidth = themeBuilder.bulletStrokeWidth;
        theme.codeBlockMargin = themeBuilder.codeBlockMargin;
        theme.headingBreakHeight = themeBuilder.headingBreakHeight;
        theme.headingBreakColor = themeBuilder.headingBreakColor;
        theme.thematicBreakHeight = themeBuilder.thematicBreakHeight;
        theme.tableCellPadding = themeBuilder.tableCellPadding;
        ActivityRef spanFactory = new ActivityRef(9, Collections.unmodifiableMap(mediaProps.map));
        configBuilder.theme = theme;
        configBuilder.spanFactory = spanFactory;
        // Each default is installed only where no plugin supplied one.
        if (configBuilder.drawableLoader == null) {
            configBuilder.drawableLoader = new DefaultLoader(10);
        }

        if (configBuilder.syntaxHighlight == null) {
            configBuilder.syntaxHighlight = new LoadErrorHandler(24);
        }

        if (configBuilder.linkResolver == null) {
            configBuilder.linkResolver = new MediaComponentFactory(0);
        }

        if (configBuilder.imageDestinationProcessor == null) {
            configBuilder.imageDestinationProcessor = new Options(27);
        }

        if (configBuilder.imageSizeResolver == null) {
            configBuilder.imageSizeResolver = new UtilityHelper(27);
        }

        ConfigBuilder config = new ConfigBuilder();
        config.theme = configBuilder.theme;
        config.drawableLoader = configBuilder.drawableLoader;
        config.syntaxHighlight = configBuilder.syntaxHighlight;
        config.linkResolver = configBuilder.linkResolver;
        config.imageDestinationProcessor = configBuilder.imageDestinationProcessor;
        config.imageSizeResolver = configBuilder.imageSizeResolver;
        config.spanFactory = configBuilder.spanFactory;
        DelegatingAdapter adapter = new DelegatingAdapter(7, renderProps, config);

        Context2 renderContext = new Context2(builder);
        TextView.BufferType bufferType = (TextView.BufferType)this.third;

        return new PersistentIndex(bufferType, renderContext, adapter, Collections.unmodifiableList(orderedPlugins), isEditable);
    }

    /**
     * Commit for kind 3, done under the cache's monitor. isEditable true means this editor has
     * already finished, so a second commit throws. The edit is completed as a success only if this
     * is still the entry's current editor, and the editor is marked finished either way.
     */
    public void commit() {
        DiskCache cache = (DiskCache) this.third;
        synchronized (cache) {
            if (this.isEditable) {
                throw new IllegalStateException("Check failed.");
            } else {
                if (ObjectEquality.areEqual(((DiskCacheEntry) this.first).currentEditor, this)) {
                    cache.completeEdit(this, true);
                }

                this.isEditable = true;
            }
        }
    }

    /**
     * The same protocol for kind 4, locked on cache.lock, with the outcome passed through as
     * success.
     */
    public void commit(boolean success) {
        DiskLruCache cache = (DiskLruCache)this.third;
        synchronized (cache.lock) {
            if (isEditable) {
                throw new IllegalStateException("editor is closed");
            }
            if (ObjectEquality.areEqual(((ImageCacheEntry) this.first).currentEditor, this)) {
                DiskLruCache.completeEdit(cache, this, success);
            }
            isEditable = true;
        }
    }

    /**
     * Marks index as written, which must be 0 or 1, and returns the entry's dirty path for that
     * index. If the file does not exist yet, it is created empty by opening and closing a sink.
     * Checked exceptions from close are swallowed, while runtime exceptions propagate.
     */
    public Path openSnapshotSource(int index) {
        DiskLruCache cache = (DiskLruCache)this.third;
        synchronized (cache.lock) {
            if (isEditable) {
                throw new IllegalStateException("editor is closed");
            }
            ((boolean[]) second)[index] = true;
            Path imageSource = (Path) ((ImageCacheEntry)this.first).dirtyFiles.get(index);
            CacheFileSystem fileSystem = cache.fileSystem;
            if (!fileSystem.exists(imageSource)) {
                Closeable sink = fileSystem.sink(imageSource, false);
                try {
                    sink.close();
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception ignored) {
                }
            }
            return imageSource;
        }
    }

    @Override
    public void endTracks() {
        SparseArray sinks = (SparseArray)this.third;
        ((ExtractorSink)this.first).endTracks();
        if (this.isEditable) {
            for (int i = 0; i < sinks.size(); i++) {
                ((ForwardingTrackSink)sinks.valueAt(i)).finished = true;
            }
        }

    }

    public void addPlugin(TextViewCallbacks plugin) {
        ((ArrayList)this.second).add(plugin);
    }

    public HttpConnection getTunnelConnection() {
        Object codec = this.third;
        RequestCall call = ((StreamCodec)codec).connection();
        HttpConnection connection;
        // Tunnels need a concrete HttpConnection; any other connection type leads to an
        // illegal-state error.
        if (call instanceof HttpConnection) {
            connection = (HttpConnection) call;
        } else {
            connection = null;
        }

        if (connection != null) {
            return connection;
        } else {
            CompatibilityHelper.throwIllegalState("no connection for CONNECT tunnels");
            return null;
        }
    }

    public String getEncryptedString(PreferenceStore store, EntrySetView entries) {
        String defaultValue = (String) this.third;
        String key = (String) this.second;
        if (isEditable) {
            PreferenceStore prefs = (PreferenceStore) this.first;
            String string = prefs.getPreferences().getString(key, defaultValue);
            if (string != null) {
                if (!Strings.startsWith(string, "!@sense@!#", false)) {
                    string = null;
                }
                if (string != null) {
                    return StringSlicing.drop(10, string);
                }
            }
            return null;
        }

        PreferenceStore prefs = (PreferenceStore) this.first;
        return prefs.getPreferences().getString(key, defaultValue);
    }

    public OutputStream newOutputStream(int index) {
        synchronized ((LegacyDiskCache) third) {
            LegacyCacheEntry entry = (LegacyCacheEntry)this.first;
            // Only the entry's current editor may write; a stale editor gets
            // IllegalStateException.
            if (entry.currentEditor != this) {
                throw new IllegalStateException();
            }

            if (!entry.readable) {
                ((boolean[]) second)[index] = true;
            }

            File dirtyFile = entry.getDirtyFile(index);
            FileOutputStream stream;

            try {
                stream = FileStreamFactory.create(new FileOutputStream(dirtyFile), dirtyFile);
            } catch (FileNotFoundException e) {
                ((LegacyDiskCache) third).directory.mkdirs();

                try {
                    stream = FileStreamFactory.create(new FileOutputStream(dirtyFile), dirtyFile);
                } catch (FileNotFoundException e2) {
                    return LegacyDiskCache.NULL_OUTPUT_STREAM;
                }
            }

            // Wrapping ties the stream back to this editor.
            return new EditorOutputStream(this, stream);
        }
    }

    /**
     * Opens the dirty file at index for writing, for kind 3. A finished editor throws. A stale
     * editor, or a file that cannot be opened, gets a DiscardingSink instead. Otherwise the sink
     * is wrapped in a GuardedSink paired with an IndexedAction over the cache and this editor.
     */
    public BufferSink newSnapshot(int index) {
        DiskCache cache = (DiskCache)this.third;
        synchronized (cache) {
            DiscardingSink discarded;
            if (this.isEditable) {
                throw new IllegalStateException("Check failed.");
            } else if (!ObjectEquality.areEqual(((DiskCacheEntry) this.first).currentEditor, this)) {
                return discarded = new DiscardingSink();
            } else {
                if (!((DiskCacheEntry) this.first).readable) {
                    boolean[] written = (boolean[]) this.second;
                    written[index] = true;
                }

                Path path = (Path)((DiskCacheEntry)this.first).dirtyFiles.get(index);

                try {
                    BufferSink sink = cache.fileSystem.sink(path, false);
                    IndexedAction onError = new IndexedAction(25, cache, this);
                    GuardedSink guarded = new GuardedSink(sink, onError);
                    return guarded;
                } catch (FileNotFoundException e) {
                    discarded = new DiscardingSink();
                    return discarded;
                }
            }
        }
    }

    public ResponseBuilder readResponseHeaders(boolean expectContinue) throws IOException {
        try {
            ResponseBuilder builder = ((StreamCodec)this.third).readResponseHeaders(expectContinue);
            // Links the builder back to this exchange; a null builder is returned as is.
            if (builder != null) {
                builder.exchange = this;
            }
            return builder;
        } catch (IOException e) {
            ((HttpCall)this.first).eventListener.getClass();
            // The failure is recorded on the connection before the exception is rethrown.
            trackFailure(e);
            throw e;
        }
    }

    public StreamResponseBody openResponseBody(HttpResponse response) throws IOException {
        try {
            String contentType = response.headers.get("Content-Type");
            // The content length comes from the codec and is also given to the body source, which
            // is bound to this exchange.
            long bodyLength = ((StreamCodec) this.third).readContentLength(response);

            BufferedByteSource source = new BufferedByteSource(new ResponseBodySource(this, ((StreamCodec) this.third).openResponseSource(response), bodyLength, false));
            StreamResponseBody body = new StreamResponseBody(contentType, bodyLength, source);
            return body;
        } catch (IOException e) {
            ((HttpCall) this.first).eventListener.getClass();
            this.trackFailure(e);
            throw e;
        }
    }

    public void putString(Object target, EntrySetView entries, String value) {
        // Prepends the same marker that getEncryptedString checks for, so values round-trip only
        // while both use the same isEditable setting.
        String valueToSet = this.isEditable ? CommunityRefUtils.concatStrings("!@sense@!#", value) : value;

        PreferenceStore prefs = (PreferenceStore) this.first;
        SharedPreferences.Editor editor = prefs.getPreferences().edit();

        String key = (String) this.second;
        editor.putString(key, valueToSet);
        // apply() updates the in-memory preferences at once and writes to disk asynchronously.
        editor.apply();

    }

    public void trackFailure(IOException e) {
        // Set before the connection is told, so the exchange is marked failed even if trackFailure
        // throws.
        this.isEditable = true;
        ((StreamCodec) this.third).connection().trackFailure((HttpCall) this.first, e);
    }

    /**
     * Kind 2 completes the edit as a failure directly, without the finished check. The other kinds
     * follow commit(), but as a failure.
     */
    public void release() {
        switch (kind) {
            case 2:
                LegacyDiskCache.completeEdit((LegacyDiskCache) this.third, this, false);
                break;
            default:
                DiskCache cache = (DiskCache) this.third;
                synchronized (cache) {
                    if (isEditable) {
                        throw new IllegalStateException("Check failed.");
                    } else {
                        if (ObjectEquality.areEqual(((DiskCacheEntry) first).currentEditor, this)) {
                            cache.completeEdit(this, false);
                        }
                        isEditable = true;
                    }
                }
                break;
        }
    }

    public void releaseIfIdle() {
        // Posts at most once per time the flag is set, because the flag is cleared right after
        // posting.
        if (this.isEditable) {
            ((SafeHandler) this.third).post(new IndexedRunnable(5, this));
            this.isEditable = false;
        }
    }

    /**
     * Takes over the connection's socket for kind 5. The timeout is exited exactly once, and a
     * second attempt fails. Under the call's lock, the call must have an active exchange, no open
     * request or response body, not be canceled, and still expect more exchanges. It is then
     * marked as having both bodies open and expecting no further exchanges.
     */
    public SocketUpgrade upgradeToSocket() throws SocketException {
        HttpCall call = (HttpCall)this.first;
        if (!call.timeoutExited) {
            call.timeoutExited = true;
            call.timeout.exit();
            synchronized (call) {
                if (call.exchange == null) {
                    throw new IllegalStateException("Check failed.".toString());
                }
                if (call.requestBodyOpen || call.responseBodyOpen) {
                    throw new IllegalStateException("Check failed.".toString());
                }

                if (call.canceled) {
                    throw new IllegalStateException("Check failed.".toString());
                }

                if (!call.expectMoreExchanges) {
                    throw new IllegalStateException("Check failed.".toString());
                }

                call.expectMoreExchanges = false;
                call.requestBodyOpen = true;
                call.responseBodyOpen = true;
            }

            HttpConnection connection = (HttpConnection)((StreamCodec)this.third).connection();
            // A zero SO_TIMEOUT means reads wait without limit, and noNewExchanges keeps the
            // connection from being reused for other exchanges.
            connection.socket.setSoTimeout(0);
            connection.noNewExchanges();
            return new SocketUpgrade(this);
        } else {
            CompatibilityHelper.throwIllegalState("Check failed.");
            return null;
        }
    }

}
