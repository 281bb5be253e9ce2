/*
 * Gathers many small callbacks into one object whose kind, fixed at construction, selects what
 * each interface method does. apply converts subtitle cues to and from Bundles (kinds 10 and 11,
 * written as inverses of each other), extracts a cue's z-index (12) or a segment's start time
 * (13), and otherwise wraps a holder's value in an ImmutableList. get hands out a new empty
 * collection chosen by kind, accept only checks its argument's type, and onError logs. The static
 * throw helpers build an exception message by concatenating their arguments and always throw.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;

import androidx.media3.common.VideoFrameProcessingException;

import com.google.common.collect.ImmutableList;
import com.google.gson.internal.LinkedTreeMap;

import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentSkipListMap;

import kotlin.NoWhenBranchMatchedException;
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError;

public final class ValueConverter implements FrameErrorListener, ValueSupplier, ValueConsumer, ValueFunction {
    /**
     * Each method reads kind with its own numbering: get uses 0 to 5, apply 10 to 13 and accept 19
     * to 28, and every method sends unlisted values to its default branch.
     */
    public final int kind;

    public ValueConverter(int i) {
        this.kind = i;
    }

    public static void throwNoWhenBranch() {
        throw new NoWhenBranchMatchedException();
    }

    /**
     * StringBuilder.append turns each argument into text with String.valueOf, so a null argument
     * appears as "null"; for example, prefix "x=", first 1 and second null give "x=1null".
     */
    public static void throwIllegalState(Object first, Object second, String prefix) {
        String message = new StringBuilder(prefix).append(first).append(second).toString();
        throw new IllegalStateException(message.toString());
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    /**
     * Appends the parts in order and adds a closing ')' at the end.
     */
    public static void throwReflectionError(String prefix, Object first, Object second, Object third) {
        throw new KotlinReflectionInternalError(new StringBuilder(prefix).append(first).append(second).append(third)
                .append(')').toString());
    }

    /**
     * Uses the same concatenation as throwIllegalState, with four values after the prefix.
     */
    public static void throwIllegalArgument(String prefix, Object first, Object second, Object third, Object fourth) {
        String message = new StringBuilder(prefix).append(first).append(second).append(third).append(fourth).toString();
        throw new IllegalArgumentException(message);
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 19:
                ((ListenerEvent) obj).getClass();
                return;
            case 20:
                ((ListenerEvent) obj).getClass();
                return;
            case 21:
                ((ListenerEvent) obj).getClass();
                return;
            case 22:
                ((ListenerEvent) obj).getClass();
                return;
            case 23:
                ((ListenerEvent) obj).getClass();
                return;
            case 24:
                ((ListenerEvent) obj).getClass();
                return;
            case 25:
                ((ListenerEvent) obj).getClass();
                return;
            case 26:
                ((ListenerEvent) obj).getClass();
                return;
            case 27:
                ((ListenerEvent) obj).getClass();
                return;
            case 28:
                ((ListenerEvent) obj).getClass();
                return;
            default:
                ((ListenerEvent) obj).getClass();
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        int i;
        float f;
        int i2;
        float f2;
        float f3;
        int i3;
        float f4;
        int i4;
        int i5;
        float f5;
        int i6;
        boolean z;
        float f6;
        int i7;
        long j = 0;
        switch (this.kind) {
            // Kind 10 rebuilds a SubtitleCue from a Bundle written by kind 11; each absent key
            // falls back to the value in its else branch rather than failing.
            case 10:
                Bundle bundle = (Bundle) obj;
                CharSequence charSequence = bundle.getCharSequence(SubtitleCue.KEY_TEXT);
                if (charSequence != null) {
                    ArrayList parcelableArrayList = bundle.getParcelableArrayList(SubtitleCue.KEY_SPANS);
                    // Without a span list the stored text is used unchanged; with one, the spans
                    // are applied again to a SpannableString copy at their stored start, end and
                    // flags.
                    if (parcelableArrayList != null) {
                        SpannableString spannableStringValueOf = SpannableString.valueOf(charSequence);
                        Iterator it = parcelableArrayList.iterator();
                        while (it.hasNext()) {
                            Bundle bundle2 = (Bundle) it.next();
                            // Start, end and flags go straight to setSpan, so they must fit the
                            // rebuilt text's length, or setSpan throws.
                            int i8 = bundle2.getInt(SpanBundler.KEY_START);
                            int i9 = bundle2.getInt(SpanBundler.KEY_END);
                            int i10 = bundle2.getInt(SpanBundler.KEY_FLAGS);
                            // Type codes match those written by kind 11: 1 VersionedKeyPair, 2
                            // TripleIntSpan, 3 MarkerSpan, 4 LabelSpan. A missing type reads as -1
                            // and, like any other unknown code, is skipped.
                            int i11 = bundle2.getInt(SpanBundler.KEY_TYPE, -1);
                            Bundle bundle3 = bundle2.getBundle(SpanBundler.KEY_PARAMS);
                            if (i11 != 1) {
                                if (i11 != 2) {
                                    if (i11 != 3) {
                                        if (i11 == 4) {
                                            // Types with parameters need a params bundle: getClass
                                            // throws on a null one, and requireNonNull throws when
                                            // the stored string is missing.
                                            bundle3.getClass();
                                            spannableStringValueOf.setSpan(new LabelSpan(Objects.requireNonNull(bundle3.getString(LabelSpan.LABEL_KEY))), i8, i9, i10);
                                        }
                                    } else {
                                        spannableStringValueOf.setSpan(new MarkerSpan(), i8, i9, i10);
                                    }
                                } else {
                                    bundle3.getClass();
                                    spannableStringValueOf.setSpan(new TripleIntSpan(bundle3.getInt(TripleIntSpan.FIRST_KEY), bundle3.getInt(TripleIntSpan.SECOND_KEY), bundle3.getInt(TripleIntSpan.THIRD_KEY)), i8, i9, i10);
                                }
                            } else {
                                bundle3.getClass();
                                String strRequireNonNull = Objects.requireNonNull(bundle3.getString(VersionedKeyPair.FIRST_KEY));
                                String str = VersionedKeyPair.SECOND_KEY;
                                spannableStringValueOf.setSpan(new VersionedKeyPair(strRequireNonNull, bundle3.getInt(str)), i8, i9, i10);
                            }
                        }
                        charSequence = spannableStringValueOf;
                    }
                }
                Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(SubtitleCue.KEY_TEXT_ALIGNMENT);
                // A missing alignment stays null.
                Layout.Alignment alignment2 = alignment != null ? alignment : null;
                Layout.Alignment alignment3 = (Layout.Alignment) bundle.getSerializable(SubtitleCue.KEY_MULTI_ROW_ALIGNMENT);
                Layout.Alignment alignment4 = alignment3 != null ? alignment3 : null;
                // An image cue wins over text. A parcelled Bitmap is used first, otherwise the
                // stored bytes are decoded, and in both cases the text is dropped. If decoding
                // fails, BitmapFactory returns null, but the text is still cleared.
                Bitmap bitmap = (Bitmap) bundle.getParcelable(SubtitleCue.KEY_BITMAP);
                if (bitmap != null) {
                    charSequence = null;
                } else {
                    byte[] byteArray = bundle.getByteArray(SubtitleCue.KEY_BITMAP_BYTES);
                    if (byteArray != null) {
                        bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                        charSequence = null;
                    } else {
                        bitmap = null;
                    }
                }
                String str2 = SubtitleCue.KEY_LINE;
                String str3 = SubtitleCue.KEY_LINE_TYPE;
                // Line value and line type are read only as a pair; if either key is missing, both
                // take the unset markers Integer.MIN_VALUE and -3.4028235E38f (the negative of
                // Float.MAX_VALUE).
                if (bundle.containsKey(str2) && bundle.containsKey(str3)) {
                    f = bundle.getFloat(str2);
                    i = bundle.getInt(str3);
                } else {
                    i = Integer.MIN_VALUE;
                    f = -3.4028235E38f;
                }
                String str4 = SubtitleCue.KEY_LINE_ANCHOR;
                if (bundle.containsKey(str4)) {
                    i2 = bundle.getInt(str4);
                } else {
                    i2 = Integer.MIN_VALUE;
                }
                String str5 = SubtitleCue.KEY_POSITION;
                if (bundle.containsKey(str5)) {
                    f2 = bundle.getFloat(str5);
                } else {
                    f2 = -3.4028235E38f;
                }
                String str6 = SubtitleCue.KEY_POSITION_ANCHOR;
                if (bundle.containsKey(str6)) {
                    f3 = f;
                    i3 = bundle.getInt(str6);
                } else {
                    f3 = f;
                    i3 = Integer.MIN_VALUE;
                }
                String str7 = SubtitleCue.KEY_TEXT_SIZE;
                String str8 = SubtitleCue.KEY_TEXT_SIZE_TYPE;
                // Text size and its type follow the same all-or-nothing rule as line and line
                // type.
                if (bundle.containsKey(str7) && bundle.containsKey(str8)) {
                    f4 = bundle.getFloat(str7);
                    i4 = bundle.getInt(str8);
                } else {
                    i4 = Integer.MIN_VALUE;
                    f4 = -3.4028235E38f;
                }
                String str9 = SubtitleCue.KEY_SIZE;
                if (bundle.containsKey(str9)) {
                    i5 = i3;
                    f5 = bundle.getFloat(str9);
                } else {
                    i5 = i3;
                    f5 = -3.4028235E38f;
                }
                String str10 = SubtitleCue.KEY_BITMAP_HEIGHT;
                // Bitmap height uses the same float unset marker as position and size.
                float f7 = bundle.containsKey(str10) ? bundle.getFloat(str10) : -3.4028235E38f;
                String str11 = SubtitleCue.KEY_WINDOW_COLOR;
                // Example: KEY_WINDOW_COLOR_SET true with no KEY_WINDOW_COLOR gives colour
                // -16777216 and windowColorSet false; with both keys present, the stored colour is
                // kept and the flag is true.
                if (bundle.containsKey(str11)) {
                    i6 = bundle.getInt(str11);
                    z = true;
                } else {
                    i6 = -16777216;
                    z = false;
                }
                // The window colour only counts as set when a colour was stored as well.
                boolean z2 = bundle.getBoolean(SubtitleCue.KEY_WINDOW_COLOR_SET, false) ? z : false;
                String str12 = SubtitleCue.KEY_VERTICAL_TYPE;
                // Vertical type is unset as Integer.MIN_VALUE, while shear and z-index default to
                // 0.
                int i12 = bundle.containsKey(str12) ? bundle.getInt(str12) : Integer.MIN_VALUE;
                String str13 = SubtitleCue.KEY_SHEAR;
                if (bundle.containsKey(str13)) {
                    i7 = i12;
                    f6 = bundle.getFloat(str13);
                } else {
                    i7 = i12;
                    f6 = 0.0f;
                }
                String str14 = SubtitleCue.KEY_Z_INDEX;
                int i13 = bundle.containsKey(str14) ? bundle.getInt(str14) : 0;
                // Argument order matters here: the line value comes before its type, but the text
                // size type comes before the text size.
                return new SubtitleCue(charSequence, alignment2, alignment4, bitmap, f3, i, i2, f2, i5, i4, f4, f5, f7, z2, i6, i7, f6, i13);
            // Kind 11 writes every cue field, unset markers included, so kind 10 finds each key
            // present and restores the same values.
            case 11:
                SubtitleCue cue = (SubtitleCue) obj;
                Bitmap bitmap2 = cue.bitmap;
                Bundle bundle4 = new Bundle();
                CharSequence charSequence2 = cue.text;
                if (charSequence2 != null) {
                    bundle4.putCharSequence(SubtitleCue.KEY_TEXT, charSequence2);
                    // Only the four span classes below are listed, in type order 1 to 4, each with
                    // its own parameter bundle passed to SpanBundler.bundleSpan. An empty list is
                    // not stored, so kind 10 then keeps the text as stored.
                    if (charSequence2 instanceof Spanned) {
                        Spanned spanned = (Spanned) charSequence2;
                        String startKey = SpanBundler.KEY_START;
                        ArrayList arrayList = new ArrayList();
                        for (VersionedKeyPair versionedKeyPair : spanned.getSpans(0, spanned.length(), VersionedKeyPair.class)) {
                            versionedKeyPair.getClass();
                            Bundle bundle5 = new Bundle();
                            bundle5.putString(VersionedKeyPair.FIRST_KEY, versionedKeyPair.name);
                            bundle5.putInt(VersionedKeyPair.SECOND_KEY, versionedKeyPair.version);
                            arrayList.add(SpanBundler.bundleSpan(spanned, versionedKeyPair, 1, bundle5));
                        }
                        for (TripleIntSpan tripleIntSpan : spanned.getSpans(0, spanned.length(), TripleIntSpan.class)) {
                            tripleIntSpan.getClass();
                            Bundle bundle6 = new Bundle();
                            bundle6.putInt(TripleIntSpan.FIRST_KEY, tripleIntSpan.first);
                            bundle6.putInt(TripleIntSpan.SECOND_KEY, tripleIntSpan.second);
                            bundle6.putInt(TripleIntSpan.THIRD_KEY, tripleIntSpan.third);
                            arrayList.add(SpanBundler.bundleSpan(spanned, tripleIntSpan, 2, bundle6));
                        }
                        for (Object obj2 : spanned.getSpans(0, spanned.length(), MarkerSpan.class)) {
                            arrayList.add(SpanBundler.bundleSpan(spanned, (MarkerSpan) obj2, 3, null));
                        }
                        for (LabelSpan labelSpan : spanned.getSpans(0, spanned.length(), LabelSpan.class)) {
                            labelSpan.getClass();
                            Bundle bundle7 = new Bundle();
                            bundle7.putString(LabelSpan.LABEL_KEY, labelSpan.label);
                            arrayList.add(SpanBundler.bundleSpan(spanned, labelSpan, 4, bundle7));
                        }
                        if (!arrayList.isEmpty()) {
                            bundle4.putParcelableArrayList(SubtitleCue.KEY_SPANS, arrayList);
                        }
                    }
                }
                bundle4.putSerializable(SubtitleCue.KEY_TEXT_ALIGNMENT, cue.textAlignment);
                bundle4.putSerializable(SubtitleCue.KEY_MULTI_ROW_ALIGNMENT, cue.multiRowAlignment);
                String str15 = SubtitleCue.KEY_LINE;
                float f8 = cue.line;
                bundle4.putFloat(str15, f8);
                bundle4.putInt(SubtitleCue.KEY_LINE_TYPE, cue.lineType);
                bundle4.putInt(SubtitleCue.KEY_LINE_ANCHOR, cue.lineAnchor);
                bundle4.putFloat(SubtitleCue.KEY_POSITION, cue.position);
                int i15 = cue.positionAnchor;
                bundle4.putInt(SubtitleCue.KEY_POSITION_ANCHOR, i15);
                bundle4.putInt(SubtitleCue.KEY_TEXT_SIZE_TYPE, cue.textSizeType);
                bundle4.putFloat(SubtitleCue.KEY_TEXT_SIZE, cue.textSize);
                bundle4.putFloat(SubtitleCue.KEY_SIZE, cue.size);
                float f9 = cue.bitmapHeight;
                bundle4.putFloat(SubtitleCue.KEY_BITMAP_HEIGHT, f9);
                bundle4.putBoolean(SubtitleCue.KEY_WINDOW_COLOR_SET, cue.windowColorSet);
                int i16 = cue.windowColor;
                bundle4.putInt(SubtitleCue.KEY_WINDOW_COLOR, i16);
                bundle4.putInt(SubtitleCue.KEY_VERTICAL_TYPE, cue.verticalType);
                bundle4.putFloat(SubtitleCue.KEY_SHEAR, cue.shearDegrees);
                bundle4.putInt(SubtitleCue.KEY_Z_INDEX, cue.zIndex);
                // The bitmap is stored as PNG bytes; PNG is lossless and its compressor ignores
                // the quality argument of 0, and kind 10 decodes these bytes through its
                // byte-array path. The text stays in the bundle, but kind 10 discards it whenever
                // a bitmap is present.
                if (bitmap2 != null) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    Assertions.A(bitmap2.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream));
                    bundle4.putByteArray(SubtitleCue.KEY_BITMAP_BYTES, byteArrayOutputStream.toByteArray());
                }
                return bundle4;
            case 12:
                return Integer.valueOf(((SubtitleCue) obj).zIndex);
            case 13:
                // Kind 13 returns the start time, except -9223372036854775807 (Long.MIN_VALUE +
                // 1), which becomes 0; for example, startUs 5000 gives 5000.
                long j2 = ((TimedSegments) obj).startUs;
                if (j2 != -9223372036854775807L) {
                    j = j2;
                }
                return Long.valueOf(j);
            default:
                // Kinds below 10 or above 13 all land here and need a ValueHolder argument; any
                // other argument type throws ClassCastException.
                return ImmutableList.r(((ValueHolder) obj).value);
        }
    }

    @Override
    public final Object get() {
        // Each call returns a new empty collection, so callers never share state; kinds 0 to 5
        // pick the types listed, and any other kind gets a TreeMap. ConcurrentSkipListMap, TreeSet
        // and TreeMap are built without a comparator, so they use natural ordering and need
        // Comparable keys.
        switch (this.kind) {
            case 0:
                return new ConcurrentSkipListMap();
            case 1:
                return new LinkedHashSet();
            case 2:
                return new TreeSet();
            case 3:
                return new ArrayDeque();
            case 4:
                return new LinkedTreeMap();
            case 5:
                return new LinkedHashMap();
            default:
                return new TreeMap();
        }
    }

    @Override
    public void onError(VideoFrameProcessingException videoFrameProcessingException) {
        AppUtils.logError("DebugViewShaderProgram", "Exception caught by errorListener.", videoFrameProcessingException);
    }
}
