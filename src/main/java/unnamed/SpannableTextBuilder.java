/*
 * Characters go into a StringBuilder while spans are pushed as SpanEntry objects onto a deque, so
 * the newest span sits at the head. Appending a Spanned copies its spans shifted by the current
 * text length. getSpansInRange reads the stack oldest-first, and subSequence uses it to decide
 * between plain characters and a rebuilt spanned copy.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.Collections;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Text buffer that keeps its spans in a separate stack and only builds a
 * SpannableStringBuilder when a sub-sequence with spans is requested.
 */
public final class SpannableTextBuilder implements Appendable, CharSequence {
    public final ArrayDeque<SpanEntry> spans;
    public final StringBuilder text;

    public SpannableTextBuilder() {
        spans = new ArrayDeque<>(8);
        text = new StringBuilder("");
        copySpans(0, "");
    }

    /**
     * Ignores a null span and any range that is empty or outside the text. With length 5, both (2,
     * 2) and (3, 6) are dropped.
     */
    public static void setSpanIfValid(SpannableTextBuilder builder, Object span, int start, int end) {
        if (span == null) {
            return;
        }
        int textLength = builder.length();
        if (start < 0 || start >= end || end > textLength) {
            return; // Validate start and end indexes
        }
        applySpanRecursive(builder, span, start, end);
    }

    /**
     * Array spans are flattened recursively, giving every non-null element the same range with
     * SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    public static void applySpanRecursive(SpannableTextBuilder builder, Object span, int start, int end) {
        if (span == null) {
            return;
        }
        if (span.getClass().isArray()) {
            for (Object subSpan : (Object[]) span) {
                applySpanRecursive(builder, subSpan, start, end);
            }
        } else {
            builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Adds text only; no spans are recorded.
     */
    public final void appendChar(char c) {
        text.append(c);
    }

    @Override
    public final Appendable append(CharSequence value, int start, int end) {
        CharSequence sub = value.subSequence(start, end);
        // Spans are copied before the text is appended because the current length is the offset at
        // which the sub-sequence starts.
        copySpans(text.length(), sub);
        text.append(sub);
        return this;
    }

    /**
     * Non-Spanned input, including null, is ignored. Span positions are shifted by newOffset, so a
     * span at 1..3 in a source appended at length 10 becomes 11..13, keeping its flags.
     */
    public final void copySpans(int newOffset, CharSequence _src) {
        if (!(_src instanceof Spanned)) {
            return;
        }

        Spanned src = (Spanned) _src;
        boolean sBuffer = src instanceof ReversedSpansBuilder;
        Object[] spans = src.getSpans(0, src.length(), Object.class);
        int maxI = spans != null ? spans.length : 0;

        if (maxI > 0) {
            // A ReversedSpansBuilder source is walked last-to-first, any other Spanned
            // first-to-last.
            if (sBuffer) {
                for (int i = maxI - 1; i >= 0; i--) {
                    Object span = spans[i];
                    SpannableStringBuilder ssb = (SpannableStringBuilder) src;
                    setSpan(
                            span,
                            newOffset + ssb.getSpanStart(span),
                            newOffset + ssb.getSpanEnd(span),
                            ssb.getSpanFlags(span));
                }
            } else {
                for (int i = 0; i < maxI; i++) {
                    Object span = spans[i];
                    setSpan(
                            span,
                            newOffset + src.getSpanStart(span),
                            newOffset + src.getSpanEnd(span),
                            src.getSpanFlags(span));
                }
            }
        }
    }

    /**
     * Returns an empty list for an invalid range. Otherwise both paths list spans oldest-first,
     * because the deque head holds the newest.
     */
    public final List<SpanEntry> getSpansInRange(int start, int end) {
        int textLength = length();
        if (start < 0 || start >= end || end > textLength) {
            return Collections.emptyList(); // Validate start and end indexes
        }

        ArrayDeque<SpanEntry> spans = this.spans;
        // if the requested range covers the whole text then just return everything (fast-path)
        if ((start == 0) && (textLength == end)) {
            List<SpanEntry> retSpans = new ArrayList<>(spans);
            Collections.reverse(retSpans);
            return Collections.unmodifiableList(retSpans);
        }
        // otherwise we need to filter the spans to specified range
        List<SpanEntry> retSpans = new ArrayList<>(0);
        Iterator<SpanEntry> iter = spans.descendingIterator();
        while (iter.hasNext()) {
            SpanEntry span = iter.next();
            int spanStart = span.start;
            // span is included if either start or end locations are within the range
            if (((spanStart >= start) && (spanStart < end)) || ((span.end <= end) && (span.end > start)) || ((spanStart < start) && (span.end > end))) {
                retSpans.add(span);
            }
        }

        return Collections.unmodifiableList(retSpans);
    }

    @Override
    public final char charAt(int index) {
        return text.charAt(index);
    }

    @Override
    public final int length() {
        return text.length();
    }

    /**
     * Pushes without checking the range; only setSpanIfValid validates.
     */
    public final void setSpan(Object span, int spanStart, int spanEnd, int flags) {
        spans.push(new SpanEntry(span, spanStart, spanEnd, flags));
    }

    /**
     * Spans are clipped to the requested range: a span 0..8 under subSequence(2, 5) becomes 0..3.
     * With no overlapping spans a plain StringBuilder sub-sequence is returned.
     */
    @Override
    public final CharSequence subSequence(int startIndex, int endIndex) {
        List<SpanEntry> spans = getSpansInRange(startIndex, endIndex);
        if (spans.isEmpty()) {
            return text.subSequence(startIndex, endIndex); // performance shortcut
        } else {
            SpannableStringBuilder subText = new SpannableStringBuilder(text.subSequence(startIndex, endIndex));
            int subTextLen = subText.length();
            for (int i = 0, maxI = spans.size(); i < maxI; i++) {
                SpanEntry span = spans.get(i);
                int spanStart = Math.max(0, span.start - startIndex);
                int spanEnd = Math.min(subTextLen, span.end - startIndex);
                subText.setSpan(span.span, spanStart, spanEnd, span.flags);
            }
            return subText;
        }
    }

    @Override
    public final String toString() {
        return text.toString();
    }

    @Override
    public final Appendable append(char c) {
        appendChar(c);
        return this;
    }

    /**
     * A null value adds no spans, and StringBuilder appends it as the text "null".
     */
    @Override
    public final Appendable append(CharSequence value) {
        copySpans(text.length(), value);
        text.append(value);
        return this;
    }
}
