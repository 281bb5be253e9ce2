/*
 * A segment sequence backed by an explicit list of URI ranges: the segment count is the list size,
 * and a segment number picks a list entry.
 */
package unnamed;

import java.util.List;

public final class SegmentIndexList extends SegmentSequenceBase {

    public final List<UriRange> segments;

    public SegmentIndexList(UriRange initialization,
        long timescale,
        long presentationTimeOffset,
        long startNumber,
        long duration,
        List segmentTimeline,
        long periodStartUnixTimeUs,
        List<UriRange> segments,
        long availabilityStartTimeUs,
        long periodDurationUs) {
        super(initialization, timescale, presentationTimeOffset, startNumber, duration, segmentTimeline,
          periodStartUnixTimeUs, availabilityStartTimeUs, periodDurationUs);
        this.segments = segments;
    }

    @Override
    public SampleTable copyWithNewTimes() {
        // The copy keeps every field and the same list but sets presentationTimeOffset to 0.
        return new SegmentIndexList(initialization, timescale, 0L,
          startNumber, duration, segmentTimeline, periodStartUnixTimeUs,
          segments, availabilityStartTimeUs, periodDurationUs);
    }

    @Override
    public long getSegmentCount(long periodDurationUs) {
        // The duration argument is ignored; the list length alone gives the count.
        return segments.size();
    }

    @Override
    public UriRange
        getSegment(MediaRepresentation period, long index) {
               // Segment numbers start at startNumber, so startNumber 5 and index 7 read entry 2.
               // A number outside the list makes get throw IndexOutOfBoundsException.
               int segmentIndexInList = (int) (index - startNumber);
        return segments.get(segmentIndexInList);
    }

    @Override
    public boolean isExplicit() {
        return true;
    }
}
