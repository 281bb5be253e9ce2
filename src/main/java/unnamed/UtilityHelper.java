/*
 * One class implements many callback interfaces, and each method does a separate job, while the
 * static helpers stand on their own. The subtitle methods form a set: supportsFormat accepts
 * exactly the nine MIME types that getCueReplacementBehavior and create handle, so a format that
 * passes it never reaches their unsupported branch. scheduleTimeout and takeNextTimeout share
 * WatchdogTimeout.heap and its condition. The first inserts a timeout and wakes the waiting thread
 * when it becomes the earliest; the second waits for the earliest one, or removes it once expired.
 * decodeBase64, decodeHex, encodeUtf8 and ofBytes each build an okio ByteString.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.time.Instant;

import okio.ByteString;

import org.nibor.autolink.LinkType;

public class UtilityHelper implements ResultListener, EventCallback, InsetsListener, ClockSource, HlsDataSourceFactory, SubParserFactory, LinkScanner, StreamParser, StopListener, HandleProvider {
    public final int index;

    public UtilityHelper(int index) {
        this.index = index;
    }

    /**
     * stopTracking, resetMetrics, collectMetrics and onActivityDetached all return null and record
     * nothing, so callers get no per-activity data from this class.
     */
    public SparseIntArray[] stopTracking() {
        return null;
    }

    public SparseIntArray[] resetMetrics() {
        return null;
    }

    public SparseIntArray[] collectMetrics() {
        return null;
    }

    public SparseIntArray[] onActivityDetached(Activity activity) {
        return null;
    }

    /**
     * getPackageInfo throws NameNotFoundException when no package of that name is installed, and
     * this method lets it propagate to the caller.
     */
    public Signature[] getSignatures(PackageManager manager, String packageName) throws PackageManager.NameNotFoundException {
        return manager.getPackageInfo(packageName, 64).signatures;
    }

    @Override
    public void onEvent(Settings2 event, long time) {
        int index = this.index;
    }

    /**
     * Every call ends in IllegalStateException; this implementation never hands out a handle.
     */
    @Override
    public RuntimeHandle getHandle() {
        throw new IllegalStateException("This method should not be called");
    }

    /**
     * Splits the wall-clock millisecond count into whole seconds, rounded toward negative
     * infinity, and a nanosecond part kept within 0 to 999,999,999 even before the epoch.
     */
    @Override
    public Instant now() {
        Instant min = Instant.g;
        long currentTimeMillis = System.currentTimeMillis();
        long seconds = currentTimeMillis / 1000L;
        // round towards negative infinity for times before the epoch
        if ((currentTimeMillis ^ 0x3e8L) < 0L && seconds * 1000L != currentTimeMillis) {
            seconds += -1L;
        }
        long millisRemainder = currentTimeMillis % 1000L;
        // The shifted mask is all ones only when the remainder is negative, so 1000 is added just
        // then. For -1500 ms, seconds has already become -2 and the remainder -500 becomes 500,
        // giving 500,000,000 nanos: -2 s plus 0.5 s.
        int nanos = (int) ((millisRemainder + (0x3e8L & ((millisRemainder ^ 0x3e8L) & (-millisRemainder | millisRemainder)) >> 63)) * 1000000L);
        // Seconds outside the supported range return the fixed values Instant.g or Instant.r
        // instead of a newly built instant.
        if (seconds < -31557014167219200L) {
            return Instant.g;
        }
        if (seconds > 31556889864403199L) {
            return Instant.r;
        }
        return InstantFactory.fromEpochSeconds(seconds, nanos);
    }

    @Override
    public LinkMatch scan(SpannableStringBuilder builder, int atIndex, int rangeStart) {
        int start = -1;
        // a dot may not directly precede the '@' nor follow another dot
        int lastWasDot = 1;
        localPart:
        for (int pos = atIndex - 1; pos >= rangeStart; pos--) {
            char ch = builder.charAt(pos);
            // Letters, digits, any char at or above U+0080 and the listed symbols are accepted
            // outright; other ASCII chars fall into the switch below.
            if ((ch < 'A' || ch > 'Z') && (ch < 'a' || ch > 'z') && (ch < '0' || ch > '9')
                    && ch < '\u0080' && ch != '!' && ch != '-' && ch != '/' && ch != '='
                    && ch != '?' && ch != '*' && ch != '+') {
                // The nested switches also accept # $ % & ' ^ _ ` { | } ~. A dot is kept only when
                // the char to its right was not a dot, and any other char ends the local part.
                specialChar:
                switch (ch) {
                    case '#':
                    case '$':
                    case '%':
                    case '&':
                    case '\'':
                        break;
                    default:
                        switch (ch) {
                            case '^':
                            case '_':
                            case '`':
                                break;
                            default:
                                switch (ch) {
                                    case '{':
                                    case '|':
                                    case '}':
                                    case '~':
                                        break specialChar;
                                    default:
                                        if (ch == '.' && lastWasDot == 0) {
                                            lastWasDot = 1;
                                            // A dot is skipped without moving start, so the local
                                            // part can never begin with a dot.
                                            continue;
                                        }
                                        break localPart;
                                }
                        }
                        break;
                }
            }
            // start tracks the leftmost accepted non-dot char. It stays -1 when the char right
            // before the '@' is rejected, and then the method returns null.
            start = pos;
            lastWasDot = 0;
        }
        if (start != -1) {
            // expectLabelStart requires a letter, digit or non-ASCII char at the start of each
            // label. A hyphen clears lastWasLabelChar, so a dot right after a hyphen stops the
            // scan.
            int lastWasLabelChar = 0;
            int expectLabelStart = 1;
            int firstDot = -1;
            int end = -1;
            for (int pos = atIndex + 1; pos < builder.length(); pos++) {
                char ch = builder.charAt(pos);
                if (expectLabelStart != 0) {
                    if ((ch < 'A' || ch > 'Z') && (ch < 'a' || ch > 'z')
                            && (ch < '0' || ch > '9') && ch < '\u0080') {
                        break;
                    }
                    // end moves only on label characters, so trailing dots or hyphens are left out
                    // of the match.
                    end = pos;
                    expectLabelStart = 0;
                } else {
                    if (ch == '.') {
                        if (lastWasLabelChar == 0) {
                            break;
                        }
                        expectLabelStart = 1;
                        if (firstDot == -1) {
                            // Only the first dot is recorded; a domain with no dot, such as
                            // "localhost", yields null.
                            firstDot = pos;
                        }
                        continue;
                    }
                    if (ch == '-') {
                        lastWasLabelChar = 0;
                        continue;
                    }
                    if ((ch < 'A' || ch > 'Z') && (ch < 'a' || ch > 'z')
                            && (ch < '0' || ch > '9') && ch < '\u0080') {
                        break;
                    }
                    end = pos;
                }
                lastWasLabelChar = 1;
            }
            // the domain needs at least one dot before its last character
            if (firstDot == -1 || firstDot > end) {
                end = -1;
            }
            if (end == -1) {
                return null;
            }
            // end is inclusive until here; the increment turns it into the exclusive bound that
            // LinkMatch receives.
            return new LinkMatch(LinkType.EMAIL, start, ++end);
        }
        return null;
    }

    /**
     * The first five listed types map to 2 and the last four to 1. A null or unlisted MIME type
     * goes to Logger2.throwIllegalArgument with the type in its message.
     */
    @Override
    public int getCueReplacementBehavior(androidx.media3.common.Format format) {
        String mimeType = format.sampleMimeType;
        if (mimeType != null) {
            switch (mimeType) {
                case "application/dvbsubs":
                case "application/pgs":
                case "application/x-mp4-vtt":
                case "application/vobsub":
                case "application/x-quicktime-tx3g":
                    return 2;
                case "application/ttml+xml":
                case "text/vtt":
                case "application/x-subrip":
                case "text/x-ssa":
                    return 1;
            }
        }
        Logger2.throwIllegalArgument(HashUtils.concat("Unsupported MIME type: ", mimeType));
        return 0;
    }

    /**
     * Only the first line of the stream is read and handed to Ids.parseDateTime; for an empty
     * stream, readLine yields null and that null is passed on.
     */
    @Override
    public Object parse(Uri uri, DataSourceStream stream) throws IOException {
        String line = new BufferedReader(new InputStreamReader(stream)).readLine();
        return Ids.parseDateTime(line);
    }

    /**
     * getClass() throws NullPointerException for a null database before any SQL runs. The update
     * rewrites only rows whose last_enqueue_time is 0, setting it to -1.
     */
    @Override
    public void onResult(Database workDatabase) {
        workDatabase.getClass();
        workDatabase.execSql("UPDATE WorkSpec SET `last_enqueue_time` = -1 WHERE `last_enqueue_time` = 0");
    }

    /**
     * Picks a parser by MIME type. The DVB, VobSub, tx3g and SSA parsers receive the format's
     * initializationData, while the others are built without it. Null or unlisted types go to
     * Logger2.throwIllegalArgument, as in getCueReplacementBehavior.
     */
    @Override
    public SubParser create(androidx.media3.common.Format format) {
        String mimeType = format.sampleMimeType;
        List<byte[]> list = format.initializationData;
        if (mimeType != null) {
            switch (mimeType) {
                case "application/dvbsubs":
                    return new DvbSubParser(list);
                case "application/pgs":
                    return new DispatchingCallback(25);
                case "application/x-mp4-vtt":
                    return new IndexedCallback(1);
                case "application/vobsub":
                    return new VobsubSubParser(list);
                case "application/ttml+xml":
                    return new TtmlSubParser();
                case "text/vtt":
                    return new ErrorTypeDescriptor(19);
                case "application/x-subrip":
                    return new SubripSubParser();
                case "application/x-quicktime-tx3g":
                    return new Tx3gSubParser(list);
                case "text/x-ssa":
                    return new SsaSubParser(list);
            }
        }
        Logger2.throwIllegalArgument(HashUtils.concat("Unsupported MIME type: ", mimeType));
        return null;
    }

    @Override
    public boolean supportsFormat(androidx.media3.common.Format format) {
        String mimeType = format.sampleMimeType;
        // Objects.equals makes a null MIME type return false here rather than fail.
        return java.util.Objects.equals(mimeType, "text/x-ssa") || java.util.Objects.equals(mimeType, "text/vtt") || java.util.Objects.equals(mimeType, "application/x-mp4-vtt") || java.util.Objects.equals(mimeType, "application/x-subrip") || java.util.Objects.equals(mimeType, "application/x-quicktime-tx3g") || java.util.Objects.equals(mimeType, "application/pgs") || java.util.Objects.equals(mimeType, "application/vobsub") || java.util.Objects.equals(mimeType, "application/dvbsubs") || java.util.Objects.equals(mimeType, "application/ttml+xml");
    }

    @Override
    public void onStop() {
        int index = this.index;
    }

    public void onActivityAttached(Activity activity) {
    }

    /**
     * Adds the system insets onto the padding object and applies it, mapping left and right to
     * start and end by layout direction; top padding is passed through unchanged. In LTR with left
     * 10, right 20 and padding start 4, end 6, the result is start 14, end 26; in RTL it is start
     * 24, end 16. The fields are updated in place, so each call adds to what earlier calls left.
     */
    @Override
    public WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat inset, InitialPadding windowInsetsPadding) {
        windowInsetsPadding.bottom += inset.getBottom();
        boolean isRtl = view.getLayoutDirection() == 1;
        int left = inset.getLeft();
        int right = inset.getRight();
        windowInsetsPadding.start += isRtl ? right : left;
        int end = windowInsetsPadding.end;
        if (!isRtl) {
            // From here, left holds the inset for the end edge: the right inset in LTR, the left
            // one in RTL.
            left = right;
        }
        windowInsetsPadding.end = end + left;
        view.setPaddingRelative(windowInsetsPadding.start, windowInsetsPadding.top, windowInsetsPadding.end, windowInsetsPadding.bottom);
        return inset;
    }

    private void recordEvent(Settings2 event, long time) {
    }

    private void recordMetric(Settings2 event, long time) {
    }

    private void clearState() {
    }

    private void flushState() {
    }

    /**
     * Writes adjacent list entries as name=value pairs joined by '&', leaving out the '=' when a
     * value is null, so ["a", "1", "b", null] gives "a=1&b". The range steps over even indexes,
     * and the early return covers an empty progression for either step sign.
     */
    public static final void appendQueryParams(StringBuilder sb, List list) {
        IntStepRange range = Ranges2.step(Ranges2.until(0, list.size()), 2);
        int i = range.first;
        int last = range.last;
        int step = range.step;
        if ((step <= 0 || i > last) && (step >= 0 || last > i)) {
            return;
        }
        while (true) {
            String name = (String) list.get(i);
            String value = (String) list.get(i + 1);
            // Index 0 is the first pair, so only later pairs get a leading '&'.
            if (i > 0) {
                sb.append('&');
            }
            sb.append(name);
            if (value != null) {
                sb.append('=');
                sb.append(value);
            }
            if (i == last) {
                return;
            } else {
                i += step;
            }
        }
    }

    /**
     * Computes the absolute expiry, inserts the timeout into the shared heap and wakes the
     * watchdog when needed. The first call also creates the idle sentinel and starts the daemon
     * watchdog thread, which happens again only if idleSentinel is null.
     */
    public static final void scheduleTimeout(WatchdogTimeout timeout) {
        TimeoutHeap heap = WatchdogTimeout.heap;
        if (WatchdogTimeout.idleSentinel == null) {
            WatchdogTimeout.idleSentinel = new WatchdogTimeout();
            Thread thread = new WatchdogThread("Okio Watchdog");
            thread.setDaemon(true);
            thread.start();
        }
        long nanoTime = System.nanoTime();
        long timeoutNanos = timeout.timeoutNanos;
        boolean hasDeadline = timeout.hasDeadline;
        // With both a timeout and a deadline, the earlier one wins: at now 1000, with timeout 500
        // and deadline 1200, timeoutAt is min(500, 200) + 1000 = 1200. With neither, the
        // AssertionError below is thrown.
        if (timeoutNanos != 0 && hasDeadline) {
            timeout.timeoutAt = Math.min(timeoutNanos, timeout.deadlineNanoTime() - nanoTime) + nanoTime;
        } else if (timeoutNanos != 0) {
            timeout.timeoutAt = nanoTime + timeoutNanos;
        } else {
            if (!hasDeadline) {
                throw new AssertionError();
            }
            timeout.timeoutAt = timeout.deadlineNanoTime();
        }
        // The heap is 1-based: size is bumped before insertAt, and slot 1 holds the earliest
        // timeout, which takeNextTimeout reads.
        int size = heap.size + 1;
        heap.size = size;
        WatchdogTimeout[] elements = (WatchdogTimeout[]) heap.elements;
        // The array doubles once the new size reaches its length, so index size always stays
        // inside its bounds.
        if (size == elements.length) {
            WatchdogTimeout[] grown = new WatchdogTimeout[size * 2];
            Arrays2.copyInto(0, 0, 14, elements, grown);
            heap.elements = grown;
        }
        heap.insertAt(size, timeout);
        // the new timeout is the earliest one, so the watchdog has to re-check
        if (timeout.heapIndex == 1) {
            WatchdogTimeout.condition.signal();
        }
    }

    /**
     * Returns the expired earliest timeout after removing it from the heap, or the idle sentinel
     * after a full idle period with an empty heap. It returns null whenever it only waited, so the
     * caller must loop and re-check. Waiting on the shared condition lets the signal in
     * scheduleTimeout cut a wait short when an earlier timeout arrives.
     */
    public static final WatchdogTimeout takeNextTimeout() throws InterruptedException {
        TimeoutHeap heap = WatchdogTimeout.heap;
        WatchdogTimeout timeout = ((WatchdogTimeout[]) heap.elements)[1];
        if (timeout == null) {
            long startNanos = System.nanoTime();
            WatchdogTimeout.condition.await(WatchdogTimeout.idleTimeoutMillis, TimeUnit.MILLISECONDS);
            // The idle sentinel is returned only if the heap is still empty and the whole idle
            // time has passed; an early wake-up returns null instead.
            if (((WatchdogTimeout[]) heap.elements)[1] == null && System.nanoTime() - startNanos >= WatchdogTimeout.idleTimeoutNanos) {
                return WatchdogTimeout.idleSentinel;
            }
            return null;
        }
        long nanoTime = System.nanoTime();
        long waitNanos = timeout.timeoutAt - nanoTime;
        if (waitNanos > 0) {
            WatchdogTimeout.condition.await(waitNanos, TimeUnit.NANOSECONDS);
            // Returns null after a timed wait because the earliest timeout may have changed in the
            // meantime.
            return null;
        }
        heap.remove(timeout);
        timeout.state = 2;
        return timeout;
    }

    /**
     * Accepts both the standard alphabet (+ /) and the URL-safe one (- _) and skips whitespace
     * anywhere. Any other char returns null, including an '=' that is not trailing. For "QQ==",
     * the trim leaves "QQ" and the buffer gets 2 * 6 / 8 = 1 byte. Each Q maps to 16, so word is
     * 1040, and the two-char tail yields (1040 << 12) >> 16 = 65.
     */
    public static ByteString decodeBase64(String str) {
        str.getClass();
        byte[] alphabet = Base64Alphabet.BASE64;
        int length = str.length();
        // Trailing padding and whitespace are dropped first, so they count toward neither the
        // output size nor the tail length.
        while (length > 0) {
            char ch = str.charAt(length - 1);
            if (ch != '=' && ch != '\n' && ch != '\r' && ch != ' ' && ch != '\t') {
                break;
            }
            length--;
        }
        long limit = (long) length;
        // length * 6 / 8 is an upper bound on the output size; the array is trimmed to outPos at
        // the end.
        byte[] out = new byte[(int) ((limit * 6L) / 8L)];
        int pos = 0;
        int word = 0;
        int charCount = 0;
        int outPos = 0;
        while (true) {
            if (pos < limit) {
                char ch = str.charAt(pos);
                int bits = ch;
                if (65 <= ch && ch < '[') {
                    bits = ch - 'A';
                } else if (97 <= ch && ch < '{') {
                    // These offsets map A-Z to 0-25, a-z to 26-51 ('a' minus 'G' is 26) and 0-9 to
                    // 52-61 ('0' plus 4 is 52).
                    bits = ch - 'G';
                } else if (48 <= ch && ch < ':') {
                    bits = ch + 4;
                } else if (ch == '+' || ch == '-') {
                    bits = 62;
                } else if (ch == '/' || ch == '_') {
                    bits = 63;
                } else if (ch == '\n' || ch == '\r' || ch == ' ' || ch == '\t') {
                    pos++;
                    continue;
                } else {
                    return null;
                }
                // Only the low 24 bits of word are read when bytes are emitted; bits shifted out
                // above that are never used.
                word = (word << 6) | bits;
                charCount++;
                if (charCount % 4 == 0) {
                    int next = outPos + 1;
                    out[outPos] = (byte) (word >> 16);
                    int last = next + 1;
                    out[next] = (byte) (word >> 8);
                    outPos = last + 1;
                    out[last] = (byte) word;
                }
                pos++;
            } else {
                int tail = charCount % 4;
                // A single leftover char holds 6 bits, too few for a byte, so the input is
                // rejected.
                if (tail == 1) {
                    return null;
                }
                if (tail == 2) {
                    // Two chars carry 12 bits and three carry 18. Shifting them up to 24 bits lets
                    // the same >> 16 and >> 8 extraction emit one or two bytes.
                    out[outPos] = (byte) ((word << 12) >> 16);
                    outPos++;
                } else if (tail == 3) {
                    int shifted = word << 6;
                    int next = outPos + 1;
                    out[outPos] = (byte) (shifted >> 16);
                    outPos = next + 1;
                    out[next] = (byte) (shifted >> 8);
                }
                if (outPos != out.length) {
                    out = Arrays.copyOf(out, outPos);
                }
                return new ByteString(out);
            }
        }
    }

    /**
     * Odd-length input goes to Logger2.throwIllegalArgumentWithObject. Otherwise each pair of
     * chars forms one byte: the first char's digit value is shifted left four bits and the
     * second's is added.
     */
    public static ByteString decodeHex(String str) {
        if (str.length() % 2 != 0) {
            Logger2.throwIllegalArgumentWithObject("Unexpected hex string: ".concat(str));
            return null;
        }
        int length = str.length() / 2;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            int i2 = i * 2;
            bytes[i] = (byte) ((safeIntrinsics.decodeHexDigit(str.charAt(i2)) << 4) + safeIntrinsics.decodeHexDigit(str.charAt(i2 + 1)));
        }
        return new ByteString(bytes);
    }

    /**
     * getClass() fails fast with NullPointerException on null; the source string is stored in the
     * utf8 field next to the encoded bytes.
     */
    public static ByteString encodeUtf8(String str) {
        str.getClass();
        ByteString byteString = new ByteString(Objects.requireNonNull(str.getBytes(Charsets2.UTF_8)));
        byteString.utf8 = str;
        return byteString;
    }

    /**
     * An existing NotNullWrapper comes back unchanged; otherwise only a type whose classifier is a
     * TypeParameter, or a CapturedRenderable, can qualify. An unresolved LazyTypeParameter always
     * qualifies. Otherwise, with checkParameters and a TypeParameter classifier,
     * TypeChecks.isNullable decides. In the remaining cases the type qualifies when the default
     * built-in type is not a subtype of its not-null form. A type that does not qualify returns
     * null.
     */
    public static NotNullWrapper extractCertificate(Renderable renderable, boolean checkParameters) {
        renderable.getClass();
        if (renderable instanceof NotNullWrapper) {
            return (NotNullWrapper) renderable;
        }
        renderable.getConstructor();
        boolean eligible;
        if (!(renderable.getConstructor().getClassifier() instanceof TypeParameter) && !(renderable instanceof CapturedRenderable)) {
            eligible = false;
        } else {
            Classifier classifier = renderable.getConstructor().getClassifier();
            LazyTypeParameter typeParameter = classifier instanceof LazyTypeParameter ? (LazyTypeParameter) classifier : null;
            eligible = true;
            if (typeParameter == null || typeParameter.isResolved) {
                eligible = checkParameters && renderable.getConstructor().getClassifier() instanceof TypeParameter
                        ? TypeChecks.isNullable(renderable)
                        : !TypeComparison.isSubtype(BuiltIns.INSTANCE.defaultType(), Nullability.makeNotNull(renderable), DispatchStrategy.DEFAULT_HANDLER);
            }
        }
        if (eligible) {
            if (renderable instanceof FlexibleRenderable) {
                FlexibleRenderable flexible = (FlexibleRenderable) renderable;
                Equality.areEqual(flexible.lowerBound.getConstructor(), flexible.upperBound.getConstructor());
            }
            // The wrapped type is the not-null form with nullability set to false, and
            // checkParameters is carried into the wrapper.
            return new NotNullWrapper(Nullability.makeNotNull(renderable).withNullability(false), checkParameters);
        }
        return null;
    }

    public static ByteString ofBytes(byte[] bytes) {
        ByteString byteString = ByteString.EMPTY;
        int length = bytes.length;
        // The bounds check uses offset 0 and a count equal to the full length, so the whole array
        // is taken.
        Bounds.checkOffsetAndCount(bytes.length, 0L, length);
        return new ByteString(Arrays2.copyOfRange(bytes, 0, length));
    }
}
