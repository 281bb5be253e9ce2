/*
 * Answers seek requests from two parallel arrays of table entries. The constructor derives a
 * header tag, an optional second tag held in sampleRate, and a total duration from the
 * StreamFormat, then allocates both arrays with 512 slots. getSeekPoints converts a time into
 * table units and returns one or two neighbouring entries through getSeekPoint. Nothing in this
 * class raises entryCount or writes the arrays after allocation; they are public fields.
 */
package unnamed;

import java.math.RoundingMode;

public final class SeekTable {
    public final StreamFormat format;
    public final int headerTag;
    public final int sampleRate;
    public final long totalDurationUs;
    public final boolean constantBitrate;

    public final TrackSink extractorOutput;

    public long lastSeekPosition;
    public long[] timesUs;
    public int[] offsets;
    public int currentSize;
    public int remainingSize;
    public int currentIndex;
    public int pendingCount;
    public int entryCount;

    public int timescale;

    public SeekTable(int headerValue, StreamFormat format, TrackSink extractorOutput, boolean constantBitrate) {
        this.format = format;
        // timescale starts as format.length, and totalDurationUs / timescale is the per-unit time
        // step used by both lookup methods; integer division drops any remainder, and a timescale
        // of 0 makes that division throw ArithmeticException.
        timescale = format.length;

        this.constantBitrate = constantBitrate;

        int channelCount = format.streamType();
        // Only one- or two-channel formats pass; the count also selects the tag prefix and decides
        // whether sampleRate gets a value.
        ArgumentCheck.check(channelCount == 1 || channelCount == 2);
        // Two ASCII digits of headerValue in the low bytes, a two-letter type code in the high bytes.
        int digits = (headerValue % 10 + '0') << 8 | (headerValue / 10 + '0');
        // Example: headerValue 12 puts '2' (12 % 10) in bits 8 to 15 and '1' (12 / 10) in bits 0
        // to 7; only values 0 to 99 give two digit characters.
        headerTag = (channelCount == 2 ? 0x63640000 : 0x62770000) | digits;

        String tag = CodecUtils.TAG;
        // Computed once from the format's length, scale and rate, rounded with RoundingMode.DOWN.
        totalDurationUs =
                CodecUtils.scale(
                        format.length,
                        format.scale * 1000000L,
                        format.rate,
                        RoundingMode.DOWN);

        this.extractorOutput = extractorOutput;

        // With two channels, sampleRate holds the same two digits under a different prefix; with
        // one channel it is -1.
        sampleRate = channelCount == 2 ? digits | 0x62640000 : -1;
        // -1 stands for no known position; getSeekPoints returns it as the position while the
        // table is empty.
        lastSeekPosition = -1L;

        // Entry i is read from offsets[i] and timesUs[i] together, so both arrays must keep the
        // same length and order.
        timesUs = new long[512];
        offsets = new int[512];
    }

    /**
     * Whatever the names suggest, offsets supplies the time (scaled by the per-unit step) and
     * timesUs supplies the position here.
     */
    public final SeekPosition getSeekPoint(int index) {
        return new SeekPosition(
                /* timeUs= */ offsets[index] * (totalDurationUs / timescale),
                /* position= */ timesUs[index]);
    }

    public final SeekPositions getSeekPoints(long timeUs) {
        if (entryCount == 0) {
            SeekPosition startPoint = new SeekPosition(/* timeUs= */ 0, lastSeekPosition);
            return new SeekPositions(startPoint, startPoint);
        }
        // Example: with a step of 20000 µs, timeUs 50000 becomes 50000 / 20000 = 2 units,
        // truncated, which is then searched for in offsets.
        int targetTimePosition = (int) (timeUs / (totalDurationUs / timescale));
        int floorIndex =
                CodecUtils.binarySearchFloor(
                        offsets, targetTimePosition, /* inclusive= */ true, /* stayInBounds= */ true);

        // An exact hit returns the same point as both bounds; otherwise the next index is added as
        // the upper bound.
        if (offsets[floorIndex] == targetTimePosition) {
            SeekPosition seekPoint = getSeekPoint(floorIndex);
            return new SeekPositions(seekPoint, seekPoint);
        } else {
            SeekPosition floorSeekPoint = getSeekPoint(floorIndex);
            int ceilingIndex = floorIndex + 1;
            // The bound is the array capacity, 512 at construction, not entryCount.
            return ceilingIndex < timesUs.length
                    ? new SeekPositions(floorSeekPoint, getSeekPoint(ceilingIndex))
                    : new SeekPositions(floorSeekPoint, floorSeekPoint);
        }
    }

}
