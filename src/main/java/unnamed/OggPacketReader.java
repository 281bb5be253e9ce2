/*
 * Reassembles Ogg packets from the lacing values of successive pages. readPacket loads page
 * headers into pageHeader and sizes each packet with readLacingValue. It appends bytes to
 * payloadBuffer until a packet ends, keeping its place in the current page across calls in
 * pendingLacingStart.
 */
package unnamed;

import androidx.media3.common.ParserException;

import java.io.EOFException;

public final class OggPacketReader {

    public final PageHeader pageHeader;

    /**
     * Sized 65025 = 255 × 255, the largest payload one page can carry; it grows when a packet
     * spans pages.
     */
    public final BitReader payloadBuffer;

    public int pendingLacingStart = -1;

    public int lacingIndex;

    public boolean packetContinues;

    public OggPacketReader() {
        this.pageHeader = new PageHeader();
        this.payloadBuffer = new BitReader(0, new byte[65025]);
    }

    /**
     * Sums lace values from startIndex until one is below 255 or the segments run out, leaving the
     * count consumed in lacingIndex. Laces 255, 255, 10 give 520 with lacingIndex 3.
     */
    public final int readLacingValue(int startIndex) {
        int totalSize = 0;
        lacingIndex = 0;
        int valueSegment;
        do {
            int index = startIndex + lacingIndex;
            if (index >= pageHeader.pageSegmentCount) {
                break;
            }
            int[] laceValues = pageHeader.laceValues;
            valueSegment = laceValues[index];
            lacingIndex++;
            totalSize += valueSegment;
        } while (valueSegment == 255);
        return totalSize;
    }

    public final boolean readPacket(ExtractorInput input) throws ParserException, EOFException {
        Assertions.checkArgument(input != null);
        // Set once the previous call finished a packet, so those bytes are dropped before reading
        // the next one.
        if (packetContinues) {
            packetContinues = false;
            payloadBuffer.reset(0);
        }
        while (!packetContinues) {
            if (pendingLacingStart < 0) {
                if (!pageHeader.skipToNextPage(input, -1L)) {
                    return false;
                }
                if (!pageHeader.populate(input, true)) {
                    return false;
                }
                int pageStart = pageHeader.headerSize;
                int firstLacingIndex;
                // Header bit 1 marks a page continuing an earlier packet; with nothing buffered to
                // join it to, those leading segments are skipped along with the header.
                if ((pageHeader.headerType & 1) == 1 && payloadBuffer.length == 0) {
                    pageStart += readLacingValue(0);
                    firstLacingIndex = this.lacingIndex;
                } else {
                    firstLacingIndex = 0;
                }
                try {
                    input.skipFully(pageStart);
                } catch (EOFException unused) {
                    return false;
                }
                pendingLacingStart = firstLacingIndex;
            }

            int packetSize = readLacingValue(this.pendingLacingStart);
            int nextLacingIndex = this.pendingLacingStart + this.lacingIndex;
            if (packetSize > 0) {
                payloadBuffer.ensureCapacity(payloadBuffer.length + packetSize);
                try {
                    input.readFully(payloadBuffer.data, payloadBuffer.length, packetSize);
                } catch (EOFException unused2) {
                    return false;
                }
                payloadBuffer.setLengthAndLimit(payloadBuffer.length + packetSize);
                // A final lace of 255 means the packet goes on into the next page, so the loop
                // keeps reading.
                packetContinues = this.pageHeader.laceValues[nextLacingIndex - 1] != 255;
            }
            // At the page's last segment, -1 makes the next iteration load a new page header.
            if (nextLacingIndex == this.pageHeader.pageSegmentCount) {
                nextLacingIndex = -1;
            }
            this.pendingLacingStart = nextLacingIndex;
        }
        return true;
    }
}
