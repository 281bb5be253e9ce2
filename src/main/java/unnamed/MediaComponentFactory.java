/*
 * Gathers helpers that share no state: a binary search over sorted newline separated byte entries,
 * a Room database builder with converters and ordered migrations, tab indicator geometry,
 * MediaCodec creation and configuration, and a person picker launcher. The interface methods
 * mostly return fixed values or throw, which makes this class an empty or always-failing
 * implementation for those roles. createAdapter builds on createCodec, and updateIndicatorBounds
 * on getTabBounds. The only instance field, keyType, changes nothing but the toString text.
 */
package unnamed;

import okio.Path;

import kotlinx.serialization.json.Json;

import androidx.lifecycle.viewmodel.CreationExtras;

import android.app.Application;
import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Surface;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.quarerix.summit.db.MainDatabase;
import com.quarerix.summit.lemmy.personPicker.PersonPickerDialogFragment;
import com.quarerix.summit.user.UserCommunitiesConverters;

import java.io.IOException;
import java.util.ArrayList;
import java.util.NoSuchElementException;

import okio.ByteString;

public class MediaComponentFactory implements TimestampPeeker, Defaults2, SubtitleFactory, MediaAdapterFactory, CueBehaviorProvider, Loadable, SequenceIterator, ExtractorFactory, DecoderFactory {
    public static MediaComponentFactory instance;
    /**
     * Only 17 and 29 give toString its own text; any other value falls back to Object.toString.
     */
    public final int keyType;

    /**
     * Binary search over the newline separated entries of {@code lines} for the entry made of
     * {@code options} (starting at {@code optionsOffset}) joined by dots.
     */
    public static final String searchLines(ByteString lines, ByteString[] options, int optionsOffset) {
        ByteString prefix = LookupLabels.defaultLabel;
        int limit = lines.size();
        int low = 0;
        // Searches byte offsets in [low, limit): each round takes the line holding the midpoint,
        // then moves limit to that line's start or low past its end. This needs entries sorted by
        // byte value, and every entry, the last included, must end with a newline.
        while (low < limit) {
            int middle;
            // Walk back to the start of the line containing the midpoint.
            for (middle = (low + limit) / 2; middle > -1 && lines.getByte(middle) != 10; middle--) {}
            int lineStart = middle + 1;
            int offset = 1;
            int lineEnd;
            // Scans forward for the newline that ends the line, starting one byte past lineStart,
            // so every line is taken to be at least one byte long.
            while (true) {
                lineEnd = lineStart + offset;
                if (lines.getByte(lineEnd) == 10) {
                    break;
                }
                offset++;
            }
            int lineLength = lineEnd - lineStart;
            int option = optionsOffset;
            int pendingDot = 0;
            int optionByte = 0;
            int lineByte = 0;
            int compare;
            // Compares the line with the options read as one dotted string: once an option is used
            // up, a pending 46 ('.') byte is compared before the next option, whose byte index
            // restarts at -1 so the increment brings it to 0.
            while (true) {
                int optionValue;
                if (pendingDot != 0) {
                    optionValue = 46;
                    pendingDot = 0;
                } else {
                    byte doMatchValue = options[option].getByte(optionByte);
                    byte[] buf = ByteUtils.EMPTY;
                    optionValue = doMatchValue & 0xff;
                }
                byte xorValue = lines.getByte(lineStart + lineByte);
                byte[] bytes = ByteUtils.EMPTY;
                compare = optionValue - (xorValue & 0xff);
                if (compare != 0) {
                    break;
                }
                lineByte++;
                optionByte++;
                if (lineByte == lineLength) {
                    break;
                }
                if (options[option].size() != optionByte) {
                    continue;
                }
                if (option == options.length - 1) {
                    break;
                }
                option++;
                optionByte = -1;
                pendingDot = 1;
            }
            // A negative compare puts the target before this line and moves limit to middle; a
            // positive one puts it after, and low moves past the newline.
            if (compare >= 0) {
                if (compare > 0) {
                    low = lineEnd + 1;
                    continue;
                }
                // On an equal prefix, leftover lengths decide: more target bytes mean it sorts
                // after, fewer mean before, equal means a match. For example, line a.b with
                // options a and b matches a, then the dot, then b; both leftovers are 0, so a.b is
                // returned.
                int lineRemaining = lineLength - lineByte;
                int optionsRemaining = options[option].size() - optionByte;
                option++;
                int count = options.length;
                for (; option < count; option++) {
                    optionsRemaining += options[option].size();
                }
                if (optionsRemaining >= lineRemaining) {
                    if (optionsRemaining <= lineRemaining) {
                        return lines.substring(lineStart, lineLength + lineStart).string(TextCharsets.DEFAULT);
                    }
                    low = lineEnd + 1;
                    continue;
                }
            }
            limit = middle;
        }
        // Returned when the interval empties without an exact match.
        return null;
    }

    public static final boolean isNotClassEntry(Path entry) {
        Path other = Constants.DEFAULT_ENTRY;
        // The result depends only on the entry's name: false for names ending in .class, true
        // otherwise.
        return !StringHelpers.endsWith(entry.getName(), ".class", true);
    }

    public static MainDatabase buildDatabase(Context context, String name, Json sch) {
        context.getClass();
        sch.getClass();
        // The builder gets the application context, not the one passed in; both arguments are
        // null-checked first.
        Context context2 = context.getApplicationContext();
        context2.getClass();
        // All converters share the same Json and are added to the builder's list before
        // build().
        androidx.room.c builder = DatabaseBuilders.newBuilder(context2, MainDatabase.class, name);
        AccountConverters t = new AccountConverters(sch);
        ArrayList s = builder.e;
        s.add(t);
        s.add(new UserCommunitiesConverters(sch));
        s.add(new CommunityConverters(sch));
        s.add(new PostConverters(sch));
        s.add(new InboxEntryConverter(sch));
        s.add(new CommentConverters(sch));
        s.add(new FlairConverters(sch));
        s.add(new SearchConverters(sch));
        s.add(new DraftConverters(sch));
        // Migrations are added in order. ReplyMigration sits between 17 and 18 and, unlike the
        // others, needs the Json.
        builder.a(Drawable2.MIGRATION_1);
        builder.a(Drawable2.MIGRATION_2);
        builder.a(Drawable2.MIGRATION_3);
        builder.a(Drawable2.MIGRATION_4);
        builder.a(Drawable2.MIGRATION_5);
        builder.a(Drawable2.MIGRATION_6);
        builder.a(Drawable2.MIGRATION_7);
        builder.a(Drawable2.MIGRATION_8);
        builder.a(Drawable2.MIGRATION_9);
        builder.a(Drawable2.MIGRATION_10);
        builder.a(Drawable2.MIGRATION_11);
        builder.a(Drawable2.MIGRATION_12);
        builder.a(Drawable2.MIGRATION_13);
        builder.a(Drawable2.MIGRATION_14);
        builder.a(Drawable2.MIGRATION_15);
        builder.a(Drawable2.MIGRATION_16);
        builder.a(Drawable2.MIGRATION_17);
        builder.a(new ReplyMigration(sch));
        builder.a(Drawable2.MIGRATION_18);
        builder.a(Drawable2.MIGRATION_19);
        builder.a(Drawable2.MIGRATION_20);
        builder.a(Drawable2.MIGRATION_21);
        builder.a(Drawable2.MIGRATION_22);
        return (MainDatabase) builder.b();
    }

    public static RectF getTabBounds(TabLayout tabLayout, View tabView) {
        RectF tabBounds;
        // A missing view yields an empty rect at the origin.
        if (tabView == null) {
            return new RectF();
        }
        // Content-based bounds are used only when tabLayout.b0 is false and the view reports its
        // content size. The width is raised to at least 24 converted by AppUtils.toPixels, then
        // centred on the tab: a tab from 100 to 300 with content width 40 gives left 180 and right
        // 220.
        if (!tabLayout.b0 && (tabView instanceof ContentMeasuredView)) {
            int contentWidth = ((ContentMeasuredView) tabView).getContentWidth();
            int contentHeight = ((ContentMeasuredView) tabView).getContentHeight();
            int minWidth = (int) AppUtils.toPixels(tabView.getContext(), 24);
            if (contentWidth < minWidth) {
                contentWidth = minWidth;
            }
            int left = tabView.getLeft();
            int right = tabView.getRight();
            int tabCenterX = (right + left) / 2;
            int top = tabView.getTop();
            int centerY = tabView.getBottom();
            int tabCenterY = (centerY + top) / 2;
            int indicatorLeft = tabCenterX - (contentWidth / 2);
            int indicatorTop = tabCenterY - (contentHeight / 2);
            int indicatorRight = tabCenterX + (contentWidth / 2);
            int indicatorBottom = (tabCenterX / 2) + tabCenterY;
            return new RectF(indicatorLeft, indicatorTop, indicatorRight, indicatorBottom);
        }
        // Otherwise the bounds are the tab view's full frame.
        tabBounds = new RectF(tabView.getLeft(), tabView.getTop(), tabView.getRight(), tabView.getBottom());
        return tabBounds;
    }

    public static MediaCodec createCodec(CodecConfiguration configuration) throws IOException {
        String name;
        name = ((CodecInfo) configuration.codecInfo).name;
        // The trace section carries the codec name, so each codec's creation time shows up under
        // its own name.
        Trace.beginSection("createCodec:" + name);
        MediaCodec mediaCodecByCodecName = MediaCodec.createByCodecName(name);
        Trace.endSection();
        return mediaCodecByCodecName;
    }

    public static void showPersonPicker(androidx.fragment.app.FragmentManager fm) {
        PersonPickerDialogFragment fragment = new PersonPickerDialogFragment();
        Bundle args = new Bundle();
        // Both arguments are put as null, so the picker opens with no prefill and no request key.
        args.putString("prefill", null);
        args.putString("request_key", null);
        fragment.F0(args);
        // An IllegalStateException while showing is swallowed, so it never reaches the caller.
        try {
            fragment.Z0(fm, "PersonPickerDialogFragment");
        } catch (IllegalStateException illegalStateException) {
        }
    }

    @Override
    public CodecAdapter createAdapter(CodecConfiguration configuration) throws IOException {
        MediaCodec codec = null;
        try {
            codec = createCodec(configuration);
            Trace.beginSection("configureCodec");
            Surface surface = (Surface) configuration.surface;
            int flags = 0;
            // Flag 8 is used only with no output surface, a secure codec and API 35 or newer; in
            // every other case flags stay 0.
            if (surface == null && ((CodecInfo) configuration.codecInfo).secure && Build.VERSION.SDK_INT >= 35) {
                flags = 8;
            }
            codec.configure((MediaFormat) configuration.mediaFormat, surface, (MediaCrypto) configuration.crypto, flags);
            Trace.endSection();
            Trace.beginSection("startCodec");
            codec.start();
            Trace.endSection();
            return new AsyncCodecAdapter(codec, (LoudnessController) configuration.callback);
        } catch (IOException | RuntimeException e) {
            if (codec != null) {
                codec.release();
            }
            throw e;
        }
    }

    @Override
    public long peekFirstTimestamp() {
        // This implementation holds no timestamps, so both peeks always throw.
        throw new NoSuchElementException();
    }

    @Override
    public long peekLastTimestamp() {
        throw new NoSuchElementException();
    }

    @Override
    public void load() {
        // The outer lock admits one caller at a time. The inner check returns once initialized;
        // otherwise the time is read outside the inner lock, then stored together with the flag,
        // so the start time is recorded once.
        synchronized (StartupTiming.INSTANCE_LOCK) {
            Object lock = StartupTiming.lock;
            synchronized (lock) {
                if (StartupTiming.initialized) {
                    return;
                }
            }
            long instanceTimeMs = StartupTiming.currentTime();
            synchronized (lock) {
                SystemClock.elapsedRealtime();
                StartupTiming.startTime = instanceTimeMs;
                StartupTiming.initialized = true;
            }
        }
    }

    @Override
    public int getCueReplacementBehavior(androidx.media3.common.Format format) {
        return 1;
    }

    @Override
    public void cancel() {
    }

    @Override
    public AdapterDecoder createDecoder(DelegatingAdapter adapter) {
        return new DelegatingDecoder(adapter);
    }

    @Override
    public SubtitleParser createSubtitleDecoderForFormat(androidx.media3.common.Format format) {
        // Matches supportsFormat returning false for every format: no parser can be created, so
        // asking for one throws.
        throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
    }

    @Override
    public boolean supportsFormat(androidx.media3.common.Format format) {
        return false;
    }

    @Override
    public boolean next() {
        return false;
    }

    public MediaComponentFactory(int type) {
        this.keyType = type;
    }

    /**
     * Only the horizontal edges move, from the start tab's bounds toward the end tab's bounds by
     * fraction; the indicator keeps its current top and bottom.
     */
    public void updateIndicatorBounds(TabLayout tabLayout, View startView, View endView, float fraction, Drawable indicator) {
        RectF startBounds = getTabBounds(tabLayout, startView);
        RectF endBounds = getTabBounds(tabLayout, endView);
        int startLeft = (int) startBounds.left;
        int left = Interpolation.lerp(startLeft, fraction, (int) endBounds.left);
        int storedTop = indicator.getBounds().top;
        int right = Interpolation.lerp((int) startBounds.right, fraction, (int) endBounds.right);
        indicator.setBounds(left, storedTop, right, indicator.getBounds().bottom);
    }

    @Override
    public String toString() {
        // Keys 17 and 29 print CreationExtras.Key@, the hash code in hex and the qualified class
        // name in angle brackets, e.g. hash 255 gives ff; 17 names ExtrasOwner and 29 names
        // Application.
        switch (keyType) {
            case 17:
                {
                    int hashCode = hashCode();
                    Drawable2.checkRadix(16);
                    String num = Integer.toString(hashCode, 16);
                    num.getClass();
                    return TextBuilder.concat("CreationExtras.Key@", num, "<",
                            ReflectionHelper.factory.classOf(ExtrasOwner.class).qualifiedName(), ">");
                }
            case 29:
                {
                    int hashCode = hashCode();
                    Drawable2.checkRadix(16);
                    String num = Integer.toString(hashCode, 16);
                    num.getClass();
                    return TextBuilder.concat("CreationExtras.Key@", num, "<",
                            ReflectionHelper.factory.classOf(Application.class).qualifiedName(), ">");
                }
            default:
                return super.toString();
        }
    }
}
