/*
 * Walks per-sample offsets from sampleSizeTable while tracking run boundaries from chunkTable. The
 * constructor reads each table's count and requires the first chunkTable entry to start at 1. Each
 * moveToNextSample call reads one offset and, when the index reaches nextChunkStart, loads a new
 * samplesPerChunk. Callers stop once it returns false.
 */
package unnamed;

import androidx.media3.common.ParserException;

public final class SampleTableIterator {
    public final ByteReader chunkTable;
    public int nextChunkStart;
    public final boolean largeOffsets;
    public final int sampleCount;
    public int samplesPerChunk;
    public final ByteReader sampleSizeTable;
    public int sampleIndex;
    public long sampleOffset;
    public int remainingChunkChanges;

    public SampleTableIterator(ByteReader chunkTable, ByteReader sampleSizeTable, boolean largeOffsets) throws ParserException {
        this.chunkTable = chunkTable;
        this.sampleSizeTable = sampleSizeTable;
        this.largeOffsets = largeOffsets;
        sampleSizeTable.setPosition(12);
        this.sampleCount = sampleSizeTable.readUnsignedIntToInt();
        chunkTable.setPosition(12);
        this.remainingChunkChanges = chunkTable.readUnsignedIntToInt();
        ViewDelegateBase.checkParse("first_chunk must be 1", chunkTable.readInt() == 1);
        // Starting at -1 makes the first moveToNextSample land on index 0, which equals the
        // initial nextChunkStart of 0 and so loads the first entry.
        this.sampleIndex = -1;
    }

    public final boolean moveToNextSample() {
        int i = this.sampleIndex + 1;
        this.sampleIndex = i;
        if (i == this.sampleCount) {
            return false;
        }
        // largeOffsets selects an unsigned 64-bit read instead of an unsigned 32-bit one.
        this.sampleOffset = this.largeOffsets ? this.sampleSizeTable.readUnsignedLongToLong() : this.sampleSizeTable.readUnsignedInt();
        if (this.sampleIndex == this.nextChunkStart) {
            this.samplesPerChunk = this.chunkTable.readUnsignedIntToInt();
            this.chunkTable.skipBytes(4);
            int remaining = this.remainingChunkChanges - 1;
            this.remainingChunkChanges = remaining;
            // Values are 1-based, hence the minus one. Example with entries starting at 1 and 3:
            // at index 0, 1 change remains, so nextChunkStart becomes 3 - 1 = 2. At index 2 none
            // remain, so -1 is stored and never matches again.
            this.nextChunkStart = remaining > 0 ? this.chunkTable.readUnsignedIntToInt() - 1 : -1;
        }
        return true;
    }
}
