/*
 * Seeks within an Ogg byte range as a state machine that the extractor polls through
 * getNextSeekPosition, seeking to each positive result it gets. States 0 and 1 read through the
 * pages up to the last one to learn totalGranules, then rewind. After startSeek fixes a target,
 * state 2 narrows searchStart and searchEnd by interpolating on page granules, and state 3 steps
 * page by page to the target. State 4 means nothing to do and returns -1, while -(granule + 2)
 * reports the granule found.
 */
package unnamed;

import androidx.media3.common.ParserException;

import java.io.EOFException;

public final class OggPageSeeker implements OggSeeker {

    public final SampleReader dataSource;
    public final long startOffset;
    public final long endOffset;
    /**
     * Granule of the last page, or zero until known; createSeekMap depends on it.
     */
    public long totalGranules;
    public long firstPagePosition;

    public final PageHeader pageHeader;
    /**
     * 0 and 1 find the last page, 2 bisects, 3 scans linearly, 4 is idle.
     */
    public int seekState;
    public long targetGranule;
    /**
     * Byte window and matching granule bounds of the bisection, set up by startSeek.
     */
    public long searchStart;
    public long searchEnd;
    public long searchStartGranule;
    public long searchEndGranule;

    public OggPageSeeker(
            SampleReader dataSource,
            long startOffset,
            long endOffset,
            long streamLength,
            long foundGranule,
            boolean isEndOfStream) {
        // The range must start at zero or later and be non-empty.
        Assertions.checkArgument(
                startOffset >= 0 && endOffset > startOffset);
        this.dataSource = dataSource;
        this.startOffset = startOffset;
        this.endOffset = endOffset;

        // When the range covers the whole known stream, or the caller is already at end of stream,
        // the given granule is taken as the total and seeking starts idle. For example, offsets
        // 100 and 1100 with length 1000 skip the last-page search.
        if (streamLength != endOffset - startOffset && !isEndOfStream) {
            seekState = 0;
        } else {
            totalGranules = foundGranule;
            seekState = 4;
        }

        pageHeader = new PageHeader();
    }

    // OggSeeker implementation.

    @Override
    public long getNextSeekPosition(ExtractorInput input) throws ParserException, EOFException {
        switch (seekState) {
            case 0: {
                firstPagePosition = input.getPosition();
                seekState = 1;
                // Begin the last-page search a fixed distance before endOffset; if that lands at
                // or before the first page, fall through and scan from where the input already is.
                long lastPageSearchPosition = endOffset - 65307L;
                // Seek to the position from where we read the last page.
                if (lastPageSearchPosition > firstPagePosition) {
                    return lastPageSearchPosition;
                }
                // Otherwise read the last page starting from firstPagePosition.
            }
            // fall through
            case 1: {
                // Find the granule position of the last page in the stream.
                pageHeader.type = 0;
                pageHeader.granulePosition = 0L;
                pageHeader.segmentCount = 0;
                pageHeader.headerSize = 0;
                pageHeader.payloadSize = 0;
                if (!pageHeader.skipToNextPage(input, -1L)) {
                    throw new EOFException();
                }
                pageHeader.populate(input, false);
                input.skipFully(pageHeader.headerSize + pageHeader.payloadSize);
                long lastGranuleInPage = pageHeader.granulePosition;
                // Keep reading pages until one has the Ogg end-of-stream bit (0x04) set, no
                // further page is found, the position reaches endOffset, or a header fails to
                // parse; a truncated final page ends the loop without updating the granule.
                while ((pageHeader.type & 4) != 4
                        && pageHeader.skipToNextPage(input, -1L)
                        && input.getPosition() < endOffset
                        && pageHeader.populate(input, true)) {
                    int pageSize = pageHeader.headerSize + pageHeader.payloadSize;
                    try {
                        input.skipFully(pageSize);
                    } catch (EOFException e) {
                        break;
                    }
                    lastGranuleInPage = pageHeader.granulePosition;
                }
                totalGranules = lastGranuleInPage;
                seekState = 4;
                // Rewind to the first page so normal reading resumes where it started.
                return firstPagePosition;
            }
            case 2: {
                // Bisect the search range towards the target granule.
                long nextSeekPosition;
                // A collapsed window means bisection is done; -1 hands over to the linear scan.
                if (searchStart == searchEnd) {
                    nextSeekPosition = -1L;
                } else {
                    long currentPosition = input.getPosition();
                    // No page before searchEnd: retry from searchStart, but if the input is
                    // already there no page exists in the window at all.
                    if (!pageHeader.skipToNextPage(input, searchEnd)) {
                        nextSeekPosition = searchStart;
                        if (nextSeekPosition == currentPosition) {
                            ParserErrors.malformed("No ogg page can be found.");
                            return 0L;
                        }
                    } else {
                        pageHeader.populate(input, false);
                        // The header was only peeked, so the read position still sits at the page
                        // start.
                        input.resetPeekPosition();
                        long pageGranule = pageHeader.granulePosition;
                        long granuleDistance = targetGranule - pageGranule;
                        int pageSize = pageHeader.headerSize + pageHeader.payloadSize;
                        // A page at most 71999 granules before the target is close enough to
                        // finish with the linear scan.
                        if (0L <= granuleDistance && granuleDistance < 72000L) {
                            nextSeekPosition = -1L;
                        } else {
                            // Overshoot moves the upper bound to this page; undershoot moves the
                            // lower bound past it.
                            if (granuleDistance < 0L) {
                                searchEnd = currentPosition;
                                searchEndGranule = pageGranule;
                            } else {
                                searchStart = input.getPosition() + pageSize;
                                searchStartGranule = pageHeader.granulePosition;
                            }
                            nextSeekPosition = searchStart;
                            // Windows under 100000 bytes are collapsed so the next call scans
                            // linearly from searchStart.
                            if (searchEnd - searchStart < 100000L) {
                                searchEnd = searchStart;
                            } else {
                                // Interpolate by granule share: a 1,000,000-byte window over
                                // 2,000,000 granules with a distance of 400,000 adds 200,000 bytes
                                // to the page position, less one page size (two when moving back).
                                // The result is clamped into the window.
                                long pageOffset = pageSize * (granuleDistance <= 0L ? 2L : 1L);
                                long estimatedPosition = input.getPosition() - pageOffset;
                                nextSeekPosition = HandlerFactory.constrainValue(
                                        (searchEnd - searchStart) * granuleDistance
                                                / (searchEndGranule - searchStartGranule)
                                                + estimatedPosition,
                                        searchStart,
                                        searchEnd - 1L);
                            }
                        }
                    }
                }
                if (nextSeekPosition != -1L) {
                    return nextSeekPosition;
                }
                seekState = 3;
            }
            // fall through
            case 3:
                // Skip pages linearly until one passes the target granule.
                while (true) {
                    // Each page at or before the target advances searchStart past it; the first
                    // page beyond the target is left unread for the extractor.
                    pageHeader.skipToNextPage(input, -1L);
                    pageHeader.populate(input, false);
                    if (pageHeader.granulePosition > targetGranule) {
                        input.resetPeekPosition();
                        seekState = 4;
                        return -(searchStartGranule + 2L);
                    }
                    input.skipFully(pageHeader.headerSize + pageHeader.payloadSize);
                    searchStart = input.getPosition();
                    searchStartGranule = pageHeader.granulePosition;
                }
            case 4:
                return -1L;
            default:
                // Any other state value is rejected.
                Errors.illegalState();
                return 0L;
        }
    }

    @Override
    public SeekMap createSeekMap() {
        // A zero total means no seek map can be offered.
        if (totalGranules != 0) {
            return new OggSeekMap(this);
        } else {
            return null;
        }
    }

    @Override
    public void startSeek(long timeUs) {
        // The argument is used directly as a granule, clamped into zero to totalGranules - 1, and
        // the search window is reset to the full range.
        targetGranule =
                HandlerFactory.constrainValue(timeUs, 0, totalGranules - 1);
        seekState = 2;
        searchStart = startOffset;
        searchEnd = endOffset;
        searchStartGranule = 0;
        searchEndGranule = totalGranules;
    }
}
