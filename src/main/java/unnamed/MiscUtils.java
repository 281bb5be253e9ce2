/*
 * Static helpers that share no state: writing a map value through Sentry's debug-meta writer,
 * mapping post item bindings to view-type indexes, resolving a view's width and height after
 * padding, string-building steps used by toString methods, hash-combining steps, and closing
 * several resource kinds. The remaining helpers parse cues into a subtitle, forward samples and
 * formats to a TrackSink, and build a SlidingPaneController from a component's pane support. Each
 * method stands alone; the only internal dependency is measureViewSpecs calling resolveLayoutSize
 * for each axis.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

import android.content.ContentProviderClient;
import android.content.res.TypedArray;
import android.drm.DrmManagerClient;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.ActionOnlyNavDirections;

import com.google.common.collect.ImmutableList;
import com.quarerix.summit.settings.BasicSettingItem;
import com.quarerix.summit.util.BaseFragment;
import com.quarerix.summit.util.PaneSupport;
import com.quarerix.summit.util.slidingPane.SlidingPaneController;
import com.quarerix.summit.view.FixedSlidingPaneLayout;

import io.sentry.ILogger;
import io.sentry.SentryLevel;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;

public abstract class MiscUtils {
    /**
     * The value is looked up first, and is null when the key is absent; ConcurrentHashMap throws
     * NullPointerException for a null key. writer then receives the name and afterwards the logger
     * and value, in that order, and any IOException propagates.
     */
    public static void writeCachedDebugMeta(ConcurrentHashMap map, String key, io.sentry.internal.debugmeta.c writer, String name, ILogger logger)
            throws IOException {
        Object value = map.get(key);
        writer.p(name);
        writer.v(logger, value);
    }

    /**
     * Fixed mapping: PostCardBinding 0, PostListItemBinding 1, PostLinkCardBinding 2,
     * PostLargeListItemBinding 3; null gives -1 and any other binding gives -2.
     */
    public static int getTypeIndex(ItemBinding binding) {
        Objects.checkIndex(0, 5);
        if (binding == null) {
            return -1;
        }
        if (binding instanceof PostCardBinding) {
            return 0;
        }
        if (binding instanceof PostListItemBinding) {
            return 1;
        }
        if (binding instanceof PostLinkCardBinding) {
            return 2;
        }
        if (binding instanceof PostLargeListItemBinding) {
            return 3;
        }
        return -2;
    }

    /**
     * modelClass must be non-null; it is turned into its Java class before the factory builds the
     * model with the given extras.
     */
    public static StateModel createSourceFor(ViewModelProvider.Factory factory, ModelClass modelClass, ModelExtras extras) {
        Objects.requireNonNull(modelClass);
        return factory.create(ClassMapping.toJavaClass(modelClass), extras);
    }

    /**
     * Null and empty paths both yield false, with an INFO-level message passed to the logger. Any
     * other string, even whitespace only, yields true.
     */
    public static boolean isCacheDirValid(String path, ILogger logger) {
        if (path != null && !path.isEmpty()) {
            return true;
        }
        logger.g(SentryLevel.INFO, "No cached dir path is defined in options.");
        return false;
    }

    /**
     * Parses data[0, length) into a consumer that wraps collector. build() runs only after parse
     * returns, so only cues delivered by then end up in the CueSubtitle.
     */
    public static CueSubtitle parseBytes(CueParser parser, byte[] data, int length) {
        ListCollector collector = ImmutableList.k();
        DataSourceProvider consumer = new DataSourceProvider(27, collector);
        parser.parse(data, 0, length, CueOutputOptions.ALL_CUES, consumer);
        return new CueSubtitle(collector.build());
    }

    /**
     * Forwards length bytes of data with a fixed third argument of 0.
     */
    public static void dispatchEvent(TrackSink output, ParsableBytes data, int length) {
        output.writeSamples(data, length, 0);
    }

    /**
     * Prefers the layout-params size minus padding, falls back to the measured size minus padding,
     * and returns null when neither is positive. Example: layout 100 with padding 16 gives 84;
     * layout -1 with measured 300 and padding 20 gives 280, because -21 is not positive.
     */
    public static SizeDimension resolveLayoutSize(int layoutSize, int measuredSize, int padding) {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT
        if (layoutSize == -2) {
            return UndefinedDimension.INSTANCE;
        }
        int fromLayout = layoutSize - padding;
        if (fromLayout > 0) {
            PixelDimension.validate(fromLayout);
            return new PixelDimension(fromLayout);
        }
        int fromMeasured = measuredSize - padding;
        if (fromMeasured > 0) {
            PixelDimension.validate(fromMeasured);
            return new PixelDimension(fromMeasured);
        }
        return null;
    }

    /**
     * Missing layout params count as -1, so with non-negative padding the measured size decides.
     * Width is resolved first; if it is null, the height is never read and the result is null.
     */
    public static ResolvedSize measureViewSpecs(SizedView target) {
        View view = target.view;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int fallback = -1;
        int layoutWidth = layoutParams != null ? layoutParams.width : -1;
        int width = view.getWidth();
        int paddingLeft = view.getPaddingLeft();
        SizeDimension widthDimension = resolveLayoutSize(layoutWidth, width, view.getPaddingRight() + paddingLeft);
        if (widthDimension != null) {
            ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
            int layoutHeight = layoutParams2 != null ? layoutParams2.height : fallback;
            int height = view.getHeight();
            int paddingTop = view.getPaddingTop();
            SizeDimension heightDimension = resolveLayoutSize(layoutHeight, height, view.getPaddingBottom() + paddingTop);
            if (heightDimension != null) {
                return new ResolvedSize(widthDimension, heightDimension);
            }
        }
        return null;
    }

    /**
     * Bit 0x80 is always set in the result, whatever the four inputs hold.
     */
    public static int combineFlags(int flags1, int flags2, int flags3, int flags4) {
        return flags1 | flags2 | flags3 | 0x80 | flags4;
    }

    public static SlidingPaneController createSlidingPane(SlidingPaneComponent component, BaseFragment fragment,
            FixedSlidingPaneLayout slidingPaneLayout, androidx.fragment.app.FragmentManager fragmentManager, SlidingPaneConfig config,
            int id, String paneTag, int paneInsetEdge, boolean preservePaneVisible, int defaultsMask) {
        // bit 0x80 of the mask means preservePaneVisible was left at its default
        boolean keepPaneVisible = (defaultsMask & 0x80) != 0 ? false : preservePaneVisible;
        // component must be a SlidingPaneComponentImpl, or the cast throws ClassCastException.
        // PaneSupport is fetched from the root provider on every call, and the last two
        // constructor flags are always false.
        SlidingPaneComponentImpl componentImpl = (SlidingPaneComponentImpl) component;
        return new SlidingPaneController((PaneSupport) componentImpl.parent.root.paneSupportProvider.get(), fragment,
                slidingPaneLayout, fragmentManager, config, id, paneTag, paneInsetEdge, keepPaneVisible, false, false);
    }

    /**
     * Only the low three bits count: 4 always matches, and 3 matches only when allowThree is true.
     * For example, 12 & 7 = 4 gives true, and 11 & 7 = 3 gives allowThree.
     */
    public static boolean isMatchingState(int value, boolean allowThree) {
        int type = value & 7;
        return type == 4 || allowThree && type == 3;
    }

    /**
     * One step of a 31-style hash chain: (list hash + seed) * multiplier. A seed of 10, a list
     * hash of 5 and a multiplier of 31 give 465.
     */
    public static int hashWithList(int seedData, int multiplier, List secondary) {
        return (secondary.hashCode() + seedData) * multiplier;
    }

    /**
     * The same step using the error's hash; a null seedData throws NullPointerException.
     */
    public static int hashWithError(com.quarerix.summit.api.dto.lemmy.v4.models.Error seedData, int primary, int secondary) {
        return (seedData.hashCode() + primary) * secondary;
    }

    /**
     * item is only null-checked, and the direction depends on actionId alone.
     */
    public static ActionOnlyNavDirections actionOnly(BasicSettingItem item, int actionId) {
        Objects.requireNonNull(item);
        return new ActionOnlyNavDirections(actionId);
    }

    /**
     * Text comes first, then the number, so concatIntString(7, "n=") gives "n=7"; note that the
     * argument order differs from concatStringLong.
     */
    public static String concatIntString(int value, String text) {
        StringBuilder builder = new StringBuilder(text);
        builder.append(value);
        return builder.toString();
    }

    public static String concatStringLong(String text, long value) {
        StringBuilder builder = new StringBuilder(text);
        builder.append(value);
        return builder.toString();
    }

    /**
     * Appending goes through String.valueOf, so a null LabeledValue appears as "null".
     */
    public static String concatWithValues(String text, LabeledValue first, String separator, LabeledValue second) {
        StringBuilder builder = new StringBuilder(text);
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        return builder.toString();
    }

    /**
     * Returns a snapshot string, but the caller's builder keeps the appended text.
     */
    public static String appendLongAndString(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Returned unfinished so the caller can keep appending.
     */
    public static StringBuilder buildFieldString(int value, String prefix, String first, String second, String third) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }

    public static StringBuilder newFieldBuilder(String prefix, int value, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    /**
     * Replaces any existing entry under key and returns a new empty set that has no link to the
     * map.
     */
    public static LinkedHashSet putAndCreateSet(LinkedHashMap map, String key, RegistryEntry entry) {
        map.put(key, entry);
        return new LinkedHashSet<>();
    }

    public static void registerFormat(FormatSpec spec, TrackSink output) {
        output.setFormat(new androidx.media3.common.Format(spec));
    }

    /**
     * Every throwable from closing, checked or not, is rethrown unchanged, so failures reach the
     * caller and the method still declares no checked exceptions.
     */
    public static void closeQuietly(AutoCloseable closeable) {
        try {
            if (closeable instanceof AutoCloseable) {
                closeable.close();
                return;
            }
            if (closeable instanceof ExecutorService) {
                ExecutorUtils.shutdownAndAwait((ExecutorService) closeable);
                return;
            }
            if (closeable instanceof TypedArray) {
                ((TypedArray) closeable).recycle();
                return;
            }
            if (closeable instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) closeable).release();
                return;
            }
            if (closeable instanceof MediaDrm) {
                ((MediaDrm) closeable).release();
                return;
            }
            if (closeable instanceof DrmManagerClient) {
                ((DrmManagerClient) closeable).release();
                return;
            }
            if (closeable instanceof ContentProviderClient) {
                ((ContentProviderClient) closeable).release();
                return;
            }
            CloseSupport.reportUnsupported();
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * The types are tested in order and the first match wins. AutoCloseable is checked first, so
     * an object that is also one of the later types gets close() instead of shutdownAndAwait,
     * recycle or release. Objects matching no type go to CloseSupport.reportUnsupported.
     */
    public static void closeResource(Object resource) {
        try {
            if (resource instanceof AutoCloseable) {
                ((AutoCloseable) resource).close();
                return;
            }
            if (resource instanceof ExecutorService) {
                ExecutorUtils.shutdownAndAwait((ExecutorService) resource);
                return;
            }
            if (resource instanceof TypedArray) {
                ((TypedArray) resource).recycle();
                return;
            }
            if (resource instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) resource).release();
                return;
            }
            if (resource instanceof MediaDrm) {
                ((MediaDrm) resource).release();
                return;
            }
            if (resource instanceof DrmManagerClient) {
                ((DrmManagerClient) resource).release();
                return;
            }
            if (resource instanceof ContentProviderClient) {
                ((ContentProviderClient) resource).release();
                return;
            }
            CloseSupport.reportUnsupported();
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Checked in argument order, so the first null found is the one reported.
     */
    public static void requireNonNulls(String first, String second, String third) {
        Objects.requireNonNull(first);
        Objects.requireNonNull(second);
        Objects.requireNonNull(third);
    }

    /**
     * The flag is written between the two labels even though it is the last parameter: ("x", ",
     * isRead=", ", next=", b, true) appends "x, isRead=true, next=".
     */
    public static void appendFields(String value, String label, String nextLabel, StringBuilder builder, boolean flag) {
        builder.append(value);
        builder.append(label);
        builder.append(flag);
        builder.append(nextLabel);
    }

    /**
     * The new StringPair goes at the end of the list.
     */
    public static void addPair(String first, String second, ArrayList list) {
        list.add(new StringPair(first, second));
    }

    /**
     * Same sequence as writeCachedDebugMeta, except that HashMap accepts a null key.
     */
    public static void writeCachedDebugMetaFromMap(HashMap map, String key, io.sentry.internal.debugmeta.c writer, String name, ILogger logger)
            throws IOException {
        Object value = map.get(key);
        writer.p(name);
        writer.v(logger, value);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Erasure makes this cast a no-op at runtime, so the original throwable escapes as-is; the
        // RuntimeException return type lets callers write "throw rethrowUnchecked(t)" to end the
        // path.
        throw (T) thrown;
    }
}
