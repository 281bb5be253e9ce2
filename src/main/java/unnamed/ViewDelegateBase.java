/*
 * Gathers unrelated static helpers beside an abstract view delegate base: ASCII case changes,
 * index range checks, validation of a binary audio frame header with a CRC-8, edge-to-edge window
 * setup, scheduling of inline drawables for TextViews, binary search, header list building and
 * string canonicalization. There are two kinds of shared state. The static edgeToEdgeStrategy is
 * chosen once and reused by every setupEdgeToEdge call. scheduleDrawables and
 * clearMarkwonDrawables keep their state in TextView tags, so they work as a pair on the same
 * view. The instance methods at the end give subclasses no-op defaults plus the abstract members
 * they must implement.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.ReplacementSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.media3.common.ParserException;

import com.google.android.material.appbar.AppBarLayout;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.lemmy.communityPicker.CommunityPickerDialogFragment;
import com.quarerix.summit.util.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.collections.builders.ListBuilder;

public abstract class ViewDelegateBase {
    public static final int EMPTY_STATE = 0;
    public static final int NO_FLAGS = 0;
    public static final int DEFAULT_INDEX;
    public static final int NO_OFFSET = 0;
    /**
     * Set lazily by the first setupEdgeToEdge call and never reset in this class, so every later
     * call reuses the same strategy.
     */
    public static EdgeToEdgeStrategy edgeToEdgeStrategy;
    public static final int INITIAL_COUNT = 0;
    public static TripleHolder sharedHolder;
    public static final int[] EMPTY_INT_ARRAY;
    public static final Object[] EMPTY_OBJECT_ARRAY;
    public static final ConstantValue TRUE_CONSTANT;
    public static final TripleHolder EMPTY_HOLDER;
    public static final String[] FORM_SUBMIT_TAGS;
    public static final int[] STATE_LIST_ANIMATOR_ATTRS;

    static {
        DEFAULT_INDEX = 0;
        EMPTY_INT_ARRAY = new int[0];
        EMPTY_OBJECT_ARRAY = new Object[0];
        TRUE_CONSTANT = new ConstantValue(Boolean.TRUE);
        EMPTY_HOLDER = new TripleHolder(null, null, null);
        FORM_SUBMIT_TAGS = new String[]{"input", "keygen", "object", "select", "textarea"};
        STATE_LIST_ANIMATOR_ATTRS = new int[]{android.R.attr.stateListAnimator};
    }

    /**
     * Uppercases the first character only when it lies in 'a'..'z', because '{' is the character
     * right after 'z'. For example, "hello" becomes "Hello", while "élan", "Hello" and "" are
     * returned unchanged.
     */
    public static final String capitalize(String str) {
        if (str.length() == 0) {
            return str;
        }
        char charAt = str.charAt(0);
        if ('a' <= charAt && charAt < '{') {
            StringBuilder sb2 = new StringBuilder(str.length());
            sb2.append(Character.toUpperCase(charAt));
            sb2.append(str, 1, str.length());
            return sb2.toString();
        }
        return str;
    }

    // Checks a frame header against the stream metadata and verifies its CRC-8.
    public static boolean matchesFrameHeader(ByteReader reader, StreamMetadata metadata, int frameStartMarker, SampleNumberHolder holder) {
        // The start position is saved so the CRC check later covers every header byte from here
        // on.
        int startPosition = reader.position;
        // The 32-bit word is split into fields. The top 16 bits are the sync bits. The nibbles at
        // bits 12, 8 and 4 are the block size key, the sample rate key and the channel assignment.
        // Bits 1 to 3 are the bits-per-sample key, and bit 0 is a reserved bit.
        long header = reader.readUnsignedInt();
        long syncBits = header >>> 16;
        if (syncBits == frameStartMarker) {
            // The lowest of the 16 compared bits chooses variable block size, so frameStartMarker
            // must already hold the intended value of that bit.
            boolean variableBlockSize = (syncBits & 1L) == 1L;
            int blockSizeKey = (int) ((header >> 12) & 15);
            int sampleRateKey = (int) ((header >> 8) & 15);
            int channelAssignment = (int) ((header >> 4) & 15);
            int bitsPerSampleKey = (int) ((header >> 1) & 7);
            boolean reservedBit = (header & 1L) == 1L;
            // An assignment of 0 to 7 must equal channels - 1, and 8 to 10 requires exactly 2
            // channels. Anything above 10 is rejected. A bits-per-sample key of 0 is accepted
            // without comparison, and the reserved bit must be clear.
            if ((channelAssignment <= 7 ? channelAssignment == metadata.channels - 1 : channelAssignment <= 10 && metadata.channels == 2)
                    && (bitsPerSampleKey == 0 || bitsPerSampleKey == metadata.bitsPerSampleLookupKey)
                    && !reservedBit) {
                long sampleNumber;
                try {
                    // The sample or frame number uses a variable-length UTF-8 style encoding, and
                    // a malformed sequence means this is not a frame header.
                    sampleNumber = reader.readUtf8EncodedLong();
                } catch (NumberFormatException unused) {
                    return false;
                }
                // With a fixed block size the header holds the frame number instead of the sample number.
                if (!variableBlockSize) {
                    // For example, frame number 3 with maxBlockSizeSamples 4096 gives sample
                    // number 12288.
                    sampleNumber *= (long) metadata.maxBlockSizeSamples;
                }
                long totalSamples = metadata.totalSamples;
                // A totalSamples of 0 turns off the upper bound check.
                if (totalSamples == 0 || sampleNumber <= totalSamples) {
                    // The holder is written before the remaining checks, so a later false return
                    // can still leave it changed.
                    holder.sampleNumber = sampleNumber;
                    // Keys 6 and 7 read one or two more bytes here, and those bytes are covered by
                    // the CRC.
                    int blockSize = readBlockSize(blockSizeKey, reader);
                    long totalSamplesLimit = metadata.totalSamples;
                    // The block size must not exceed the maximum. It may fall below the minimum
                    // only when totalSamples is 0 or the block reaches the end of the stream. For
                    // example, with min 4096 and total 10000, sample 8192 with block 1808 reaches
                    // 10000 and is accepted.
                    if (blockSize != -1
                            && ((totalSamplesLimit == 0 || sampleNumber + ((long) blockSize) >= totalSamplesLimit) || blockSize >= metadata.minBlockSizeSamples)
                            && blockSize <= metadata.maxBlockSizeSamples) {
                        int sampleRate = metadata.sampleRate;
                        // Key 0 skips the rate check, and keys 1 to 11 must equal the stored
                        // lookup key. Key 12 reads one byte in thousands, key 13 reads a 16-bit
                        // rate, and key 14 reads a 16-bit value in tens. Key 15 is rejected. For
                        // example, key 12 with byte 44 must match a rate of 44000.
                        if (sampleRateKey != 0) {
                            if (sampleRateKey <= 11) {
                                if (sampleRateKey != metadata.sampleRateLookupKey) {
                                    return false;
                                }
                            } else if (sampleRateKey == 12) {
                                if (reader.readUnsignedByte() * 1000 != sampleRate) {
                                    return false;
                                }
                            } else {
                                if (sampleRateKey > 14) {
                                    return false;
                                }
                                int rate = reader.readUnsignedShort();
                                if (sampleRateKey == 14) {
                                    rate *= 10;
                                }
                                if (rate != sampleRate) {
                                    return false;
                                }
                            }
                        }
                        // The CRC byte comes after all variable-length fields, so it sits at
                        // endPosition - 1 and is left out of the computed range.
                        int expectedCrc = reader.readUnsignedByte();
                        int endPosition = reader.position;
                        byte[] data = reader.data;
                        int crcEnd = endPosition - 1;
                        int computedCrc = 0;
                        for (int index = startPosition; index < crcEnd; index++) {
                            computedCrc = CodecUtils.CRC8_TABLE[(computedCrc ^ (data[index] & 255))];
                        }
                        String tag = CodecUtils.TAG;
                        if (expectedCrc != computedCrc) {
                            return false;
                        }
                        // The first subframe byte is only peeked, so the reader stays just past
                        // the CRC byte. Its top bit must be 0, and bits 1 to 6 give the type. For
                        // example, byte 0x04 gives type 2, which is rejected.
                        if (reader.bytesLeft() != 0) {
                            int subframeHeader = reader.peekUnsignedByte();
                            if ((subframeHeader & 128) != 0) {
                                return false;
                            }
                            int subframeType = (subframeHeader & 126) >> 1;
                            if ((subframeType >= 2 && subframeType <= 7) || (subframeType >= 13 && subframeType <= 31)) {
                                LogUtils.warn("Ignoring frame where first subframe has a reserved type: " + subframeType);
                                return false;
                            }
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Both bounds are checked before the order, so a negative start or an end past size is
     * reported as out of bounds. For example, start 3, end 2 and size 5 fails only the order
     * check.
     */
    public static void checkStartEndIndex(int startIndex, int endIndex, int size) {
        if (startIndex < 0 || endIndex > size) {
            IndexErrors.throwOutOfBounds(size,
                    HashUtils.buildRangeMessage("startIndex: ", startIndex, ", endIndex: ", endIndex, ", size: "));
        } else if (startIndex > endIndex) {
            DispatchHelper.throwIllegalArgument(
                    CommonUtils.concatWithInts("startIndex: ", startIndex, " > endIndex: ", endIndex));
        }
    }

    /**
     * Throws the ParserException built from str whenever condition is false, and does nothing
     * otherwise.
     */
    public static void checkParse(String str, boolean condition) throws ParserException {
        if (!condition) {
            throw ParserException.a(str, null);
        }
    }

    /**
     * Uses the same check order as checkStartEndIndex, with from/to wording in the messages.
     */
    public static void checkFromToIndex(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            IndexErrors.throwOutOfBounds(size,
                    HashUtils.buildRangeMessage("fromIndex: ", fromIndex, ", toIndex: ", toIndex, ", size: "));
        } else if (fromIndex > toIndex) {
            DispatchHelper.throwIllegalArgument(
                    CommonUtils.concatWithInts("fromIndex: ", fromIndex, " > toIndex: ", toIndex));
        }
    }

    /**
     * Creates a Kotlin ListBuilder with an initial capacity of 10.
     */
    public static ListBuilder newListBuilder() {
        return new ListBuilder(10);
    }

    /**
     * The strategy is chosen once by SDK level, from 35 down to a legacy fallback below 26, and
     * then cached. The updater is built anew on every call.
     */
    public static final void setupEdgeToEdge(BaseActivity baseActivity, SystemBarStyleSpec statusBarStyle, SystemBarStyleSpec navigationBarStyle) {
        View decorView = baseActivity.getWindow().getDecorView();
        EdgeToEdgeStrategy strategy = edgeToEdgeStrategy;
        if (strategy == null) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 35) {
                strategy = new EdgeToEdgeStrategyApi35();
            } else if (sdkInt >= 30) {
                strategy = new EdgeToEdgeStrategyApi30();
            } else if (sdkInt >= 29) {
                strategy = new EdgeToEdgeStrategyApi29();
            } else if (sdkInt >= 28) {
                strategy = new EdgeToEdgeStrategyApi28();
            } else if (sdkInt >= 26) {
                strategy = new EdgeToEdgeStrategyApi26();
            } else {
                strategy = new EdgeToEdgeStrategyLegacy();
            }
            edgeToEdgeStrategy = strategy;
        }
        EdgeToEdgeInsetsUpdater updater = new EdgeToEdgeInsetsUpdater(strategy, statusBarStyle, navigationBarStyle, baseActivity, decorView);
        // The decor view is cast to ViewGroup, so it must be one.
        ViewGroup viewGroup = (ViewGroup) decorView;
        int index = 0;
        // Adds the hidden helper view only once per decor view.
        while (true) {
            if (index < viewGroup.getChildCount()) {
                int next = index + 1;
                View childAt = viewGroup.getChildAt(index);
                if (childAt != null) {
                    if (childAt.getTag() instanceof EdgeToEdgeStrategy) {
                        break;
                    }
                    index = next;
                } else {
                    // getChildAt returning null inside the counted range is treated as an index
                    // error.
                    throw new IndexOutOfBoundsException();
                }
            } else {
                View view = new InsetsListenerView(updater, viewGroup.getContext());
                view.setTag(strategy);
                // The value 8 is View.GONE. The helper only listens and never takes space or
                // draws.
                view.setVisibility(8);
                view.setWillNotDraw(true);
                viewGroup.addView(view);
                break;
            }
        }
        // The updater runs once directly on every call, whether or not a helper view was just
        // added. The window settings are then applied by the strategy.
        updater.run();
        Window window = baseActivity.getWindow();
        strategy.applyToWindow(window);
    }

    /**
     * Depth first: it recurses into each child text of every ContainerSpan, then appends this
     * level's InlineDrawableSpan entries, so nested entries come first. rootSpan stays the
     * outermost container. For example, with drawable D in container B inside container A, D gets
     * parent B and root A. Top-level drawables get null for both.
     */
    public static void collectMarkwonSpans(
            ArrayList arrayList,
            Spannable spannable,
            ContainerSpan parentSpan,
            ContainerSpan rootSpan) {
        int length = spannable.length();
        ContainerSpan[] spans = spannable.getSpans(0, length, ContainerSpan.class);
        for (ContainerSpan span : spans) {
            for (ChildText child : (ArrayList<ChildText>) span.children) {
                collectMarkwonSpans(
                        arrayList,
                        child.text,
                        span,
                        rootSpan == null ? span : rootSpan);
            }
        }
        Object[] spans2 = spannable.getSpans(0, length, InlineDrawableSpan.class);
        ArrayList arrayList3 = new ArrayList(spans2.length);
        for (Object obj : spans2) {
            InlineDrawableSpan inlineDrawableSpan = (InlineDrawableSpan) obj;
            arrayList3.add(new SpanEntry(inlineDrawableSpan, parentSpan, rootSpan));
        }
        arrayList.addAll(arrayList3);
    }

    public static ArrayList extractSpans(TextView textView) {
        CharSequence text = textView.getText();
        Spannable spannable = text instanceof Spannable ? (Spannable) text : null;
        // Returns null for text that is not Spannable or has no characters. Otherwise the list may
        // still be empty.
        if ((spannable != null ? spannable.length() : 0) == 0 || spannable == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        collectMarkwonSpans(arrayList, spannable, null, null);
        return arrayList;
    }

    /**
     * Maps a fixed set of level codes to constants, and some codes share a value: 8 and 30 give
     * 2250000, and 6 and 18 give 768000. Any unlisted code returns -2147483647, one above
     * Integer.MIN_VALUE.
     */
    public static int getMaxLumaSamples(int level) {
        if (level != 20) {
            switch (level) {
                case 30:
                    return 2250000;
                default:
                    switch (level) {
                        case 5:
                            return 80000;
                        case 6:
                            return 768000;
                        case 7:
                            return 192000;
                        case 8:
                            return 2250000;
                        case 9:
                            return 40000;
                        case 10:
                            return 100000;
                        case 11:
                            return 16000;
                        case 12:
                            return 7000;
                        default:
                            switch (level) {
                                case 14:
                                    return 3062500;
                                case 15:
                                    return 8000;
                                case 16:
                                    return 256000;
                                case 17:
                                    return 336000;
                                case 18:
                                    return 768000;
                                default:
                                    return -2147483647;
                            }
                    }
            }
        } else {
            return 63750;
        }
    }

    /**
     * Returns the serializer itself when its descriptor is already nullable. Otherwise it wraps
     * the serializer in NullableValueSerializer, so the wrapper is never applied twice.
     */
    public static final ValueSerializer ensureCacheable(ValueSerializer serializer) {
        if (serializer.getDescriptor().isNullable()) {
            return serializer;
        }
        return new NullableValueSerializer(serializer);
    }

    public static final boolean isFlexibleOrNull(ValueNode node) {
        return node.getValue() == null;
    }

    /**
     * Tests only 'A'..'Z', since '[' follows 'Z'. An index out of range throws from charAt.
     */
    public static final boolean isUpperAsciiAt(int index, String str) {
        char charAt = str.charAt(index);
        return 'A' <= charAt && charAt < '[';
    }

    /**
     * Collections.singletonList returns an immutable one-element list.
     */
    public static List singletonListOf(Object obj) {
        List singletonList = Collections.singletonList(obj);
        return singletonList;
    }

    /**
     * The input must have an even length, as alternating names and values. Each entry must be
     * non-null, and each is trimmed into a copy. Every name/value pair is then validated. For
     * example, four entries give lastNameIndex 2, so the pairs at 0 and 2 are checked. The loop
     * runs only when lastNameIndex is non-negative.
     */
    public static HeaderList headersOf(String... namesAndValues) {
        String[] copy = Arrays.copyOf(namesAndValues, namesAndValues.length);
        if (copy.length % 2 == 0) {
            String[] trimmed = Arrays.copyOf(copy, copy.length);
            for (int index = 0; index < trimmed.length; index++) {
                if (trimmed[index] == null) {
                    DispatchHelper.throwIllegalArgument("Headers cannot be null");
                    return null;
                }
                // Trimming reads from copy while writing into trimmed. The two hold the same
                // values because each index is handled once.
                trimmed[index] = StringExtensions.trim(copy[index]).toString();
            }
            int lastNameIndex = AppUtils.getProgressionLastElement(0, trimmed.length - 1, 2);
            if (lastNameIndex >= 0) {
                int nameIndex = 0;
                while (true) {
                    String name = trimmed[nameIndex];
                    String value = trimmed[nameIndex + 1];
                    ThemeUtils.checkName(name);
                    ThemeUtils.checkValue(value, name);
                    if (nameIndex == lastNameIndex) {
                        break;
                    }
                    nameIndex += 2;
                }
            }
            return new HeaderList(trimmed);
        }
        DispatchHelper.throwIllegalArgument("Expected alternating header names and values");
        return null;
    }

    /**
     * Key 1 gives 192. Keys 2 to 5 give 576, 1152, 2304 and 4608. Key 6 reads one byte plus 1 (1
     * to 256), and key 7 reads 16 bits plus 1 (1 to 65536). Keys 8 to 15 give 256 up to 32768, so
     * key 10 is 1024. Key 0 and anything else give -1.
     */
    public static int readBlockSize(int blockSizeKey, ByteReader reader) {
        if (blockSizeKey == 1) {
            return 192;
        }
        if (2 <= blockSizeKey && blockSizeKey < 6) {
            return 576 << (blockSizeKey - 2);
        }
        if (blockSizeKey == 6) {
            return reader.readUnsignedByte() + 1;
        }
        if (blockSizeKey == 7) {
            return reader.readUnsignedShort() + 1;
        }
        if (8 <= blockSizeKey && blockSizeKey < 16) {
            return 256 << (blockSizeKey - 8);
        }
        return -1;
    }

    /**
     * The text's hashCode is kept in a tag so the same text is not processed twice. The hash is
     * stored before spans are extracted, so text without drawables is remembered too. Different
     * text with an equal hash is skipped.
     */
    public static void scheduleDrawables(TextView textView) {
        Object tag = textView.getTag(R.id.markwon_drawables_scheduler_last_text_hashcode);
        Integer num = tag instanceof Integer ? (Integer) tag : null;
        int hashCode = textView.getText().hashCode();
        if (num == null || num.intValue() != hashCode) {
            textView.setTag(R.id.markwon_drawables_scheduler_last_text_hashcode, Integer.valueOf(hashCode));
            ArrayList extractSpans = extractSpans(textView);
            if (extractSpans != null && !extractSpans.isEmpty()) {
                // The attach listener is added only once per view and remembered in a tag, so
                // repeated calls do not stack listeners.
                if (textView.getTag(R.id.markwon_drawables_scheduler) == null) {
                    SchedulerAttachListener attachListener = new SchedulerAttachListener(textView, (byte) 0);
                    textView.addOnAttachStateChangeListener(attachListener);
                    textView.setTag(R.id.markwon_drawables_scheduler, attachListener);
                }
                // One TextViewInvalidator is shared by all top-level drawables. Drawables inside a
                // container get their own SpanInvalidator for that parent.
                TextViewInvalidator textViewInvalidator = new TextViewInvalidator(textView, (byte) 0);
                for (SpanEntry entry : (ArrayList<SpanEntry>) extractSpans) {
                    LoadingDrawable loadingDrawable = entry.span.drawable;
                    com.quarerix.animatedavif.AvifDrawable avifDrawable = null;
                    Drawable drawable = loadingDrawable.result;
                    if (drawable instanceof com.quarerix.animatedavif.AvifDrawable) {
                        avifDrawable = (com.quarerix.animatedavif.AvifDrawable) drawable;
                    }
                    if (avifDrawable != null) {
                        avifDrawable.setTargetView(textView);
                    }
                    ReplacementSpan replacementSpan = entry.rootSpan;
                    ContainerSpan parentSpan = entry.parentSpan;
                    InvalidateHandler invalidateHandler = parentSpan != null
                            ? new SpanInvalidator(parentSpan, textView)
                            : textViewInvalidator;
                    loadingDrawable.setDrawableCallback(new DrawableCallback(textView, loadingDrawable, replacementSpan, invalidateHandler));
                }
            }
        }
    }

    /**
     * Wraps the serializer in a SerializerDescriptor and names it with str.
     */
    public static final NamedDescriptor createSource(ValueSerializer serializer, String str) {
        return new NamedDescriptor(str, new SerializerDescriptor(serializer));
    }

    /**
     * A StateListAnimator uses the first state set that matches. So enabled, liftable and not
     * lifted animates to 0 first, any other enabled state animates to elevation, and the empty set
     * catches everything else with an instant 0.
     */
    public static void applyAppBarElevation(AppBarLayout appBarLayout, float elevation) {
        int duration = appBarLayout.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);
        StateListAnimator stateListAnimator = new StateListAnimator();
        stateListAnimator.addState(new int[]{android.R.attr.state_enabled, R.attr.state_liftable, -R.attr.state_lifted}, ObjectAnimator.ofFloat(appBarLayout, "elevation", new float[]{0.0f}).setDuration((long) duration));
        stateListAnimator.addState(new int[]{android.R.attr.state_enabled}, ObjectAnimator.ofFloat(appBarLayout, "elevation", new float[]{elevation}).setDuration((long) duration));
        stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(appBarLayout, "elevation", new float[]{0.0f}).setDuration(0L));
        appBarLayout.setStateListAnimator(stateListAnimator);
    }

    /**
     * Expects values[0..size) sorted ascending. It returns the index of a match, or
     * ~insertionPoint. For example, [1,3,5] searched for 4 ends with low = 2 and returns -3. The
     * unsigned shift keeps the midpoint correct even if low + high overflows.
     */
    public static final int binarySearchInts(int size, int value, int[] values) {
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int midValue = values[mid];
            if (midValue < value) {
                low = mid + 1;
            } else if (midValue <= value) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        return ~low;
    }

    public static void showCommunityPicker(FragmentManager fragmentManager, boolean showFeeds) {
        CommunityPickerDialogFragment communityPickerDialogFragment = new CommunityPickerDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showFeeds", showFeeds);
        communityPickerDialogFragment.setArguments(bundle);
        // An IllegalStateException from show is caught and ignored, so the picker is then simply
        // not shown.
        try {
            communityPickerDialogFragment.show(fragmentManager, "CommunityPickerDialogFragment");
        } catch (IllegalStateException unused) {
        }
    }

    /**
     * Does the same as binarySearchInts for long values, with the same ~insertionPoint result when
     * nothing matches.
     */
    public static final int binarySearchLongs(long[] values, int size, long value) {
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long midValue = values[mid];
            if (midValue < value) {
                low = mid + 1;
            } else if (midValue <= value) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        return ~low;
    }

    /**
     * Lowercases only 'A'..'Z' and copies every other character unchanged. For example, "ÄB"
     * becomes "Äb".
     */
    public static final String toLowerAscii(String str) {
        char lowerCase;
        StringBuilder sb2 = new StringBuilder(str.length());
        int length = str.length();
        for (int index = 0; index < length; index++) {
            char charAt = str.charAt(index);
            if ('A' <= charAt && charAt < '[') {
                lowerCase = Character.toLowerCase(charAt);
            } else {
                lowerCase = charAt;
            }
            sb2.append(lowerCase);
        }
        return sb2.toString();
    }

    /**
     * Acts only after scheduleDrawables has stored a text hash. Clearing that tag makes the next
     * scheduleDrawables run process the text again. The scheduler's attach listener tag is left in
     * place.
     */
    public static void clearMarkwonDrawables(TextView textView) {
        if (textView.getTag(R.id.markwon_drawables_scheduler_last_text_hashcode) != null) {
            textView.setTag(R.id.markwon_drawables_scheduler_last_text_hashcode, null);
            ArrayList extractSpans = extractSpans(textView);
            if (extractSpans != null && !extractSpans.isEmpty()) {
                for (SpanEntry entry : (ArrayList<SpanEntry>) extractSpans) {
                    LoadingDrawable loadingDrawable = entry.span.drawable;
                    // Removing the callback stops the loaded drawable from invalidating this view.
                    loadingDrawable.setDrawableCallback(null);
                    Drawable drawable = loadingDrawable.result;
                    if (drawable instanceof Animatable) {
                        ((Animatable) drawable).stop();
                    }
                }
            }
        }
    }

    public static ListBuilder buildList(ListBuilder listBuilder) {
        listBuilder.g();
        listBuilder.g = true;
        // Returns the builder when its d is positive, and otherwise ListBuilder.r in its place.
        if (listBuilder.d > 0) {
            return listBuilder;
        }
        return ListBuilder.r;
    }

    // Reuses a cached string from the hash slot when its characters match.
    public static String canonicalizeString(char[] chars, String[] cache, int start, int length) {
        // Strings longer than 12 characters skip the cache. A length of zero or less returns an
        // empty string without touching the cache.
        if (length > 12) {
            return CharArrays.concatToString(chars, start, start + length);
        }
        if (length < 1) {
            return "";
        }
        int end = start + length;
        int hash = 0;
        for (int index = start; index < end; index++) {
            // The hash is the String.hashCode formula over the range.
            hash = (hash * 31) + chars[index];
        }
        // The low 9 bits choose one of 512 slots, so cache needs at least 512 entries. For
        // example, "ab" hashes to 3105, which selects slot 33.
        int slot = hash & 511;
        String str = cache[slot];
        if (str != null && length == str.length()) {
            int position = start;
            int offset = 0;
            int remaining = length;
            while (true) {
                if (remaining == 0) {
                    return str;
                }
                if (chars[position] != str.charAt(offset)) {
                    break;
                }
                position++;
                offset++;
                remaining--;
            }
        }
        // On a miss or a collision the new string replaces the slot, so each slot keeps only the
        // latest string.
        String result = CharArrays.concatToString(chars, start, end);
        cache[slot] = result;
        return result;
    }

    /**
     * These overridable hooks report false or null, or do nothing, so subclasses override only
     * what they support.
     */
    public boolean isFullscreen() {
        return false;
    }

    public boolean isHardwareEnabled() {
        return false;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }

    public boolean isPopupShowing() {
        return false;
    }

    public void onDestroyView() {
    }

    public void setDrawerOpen(boolean open) {
    }

    public void setScrollEnabled(boolean enabled) {
    }

    public ActionModeHandle startActionMode(ActionModeCallbackWrapper callback) {
        return null;
    }

    public boolean isEnabled() {
        return false;
    }

    /**
     * Every concrete delegate must implement the abstract members from here down.
     */
    public abstract boolean isAttached();

    public abstract void setVisibleState(boolean state);

    public abstract int getLayoutId();

    public abstract Context getContext();

    public abstract View findViewById(int id);

    public abstract boolean isActive();

    public abstract boolean onKeyAction(int action, KeyEvent event);

    public abstract String getTitle();

    public abstract void setChecked(boolean checked);

    public abstract void onStart();

    public abstract void setTitle(CharSequence title);

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void setHint(CharSequence hint);

    public abstract void onStop();

    public abstract void onDetach();
}
