/*
 * Holds the shared state of a frame reader: output targets, timing fields, a pending FrameHeader
 * and a state byte, while subclasses decode each frame in readPayload. reset returns the reader to
 * its starting or restart state, and readSampleTimestamp reads a frame's header bytes and then
 * rewinds.
 */
package unnamed;

import androidx.media3.common.ParserException;

public abstract class FrameReader {

    public final PacketState bitBuffer;
    public SampleOutput output;
    public StreamOutput extractorOutput;
    public StreamSeeker seeker;

    public long timestampOffset;
    public long lastStartPosition;
    public long timestampUs;
    public int frameSize;

    public boolean hasOutputFormat;
    public boolean isStarted;

    public FrameHeader pendingHeader;
    public long timestampBase;

    public byte state;

    public FrameReader() {
        this.bitBuffer = new PacketState();
        // Matches the header reset(true) creates, so a new reader and a fully reset one start
        // alike.
        this.pendingHeader = new FrameHeader((byte) 0x0006, false);
    }

    public void setTimestampUs(long timestampUs) {
        this.timestampUs = timestampUs;
    }

    public abstract boolean readPayload(ByteReader reader, long timestampUs, FrameHeader header) throws ParserException;

    /**
     * true restores the header, timestamp base and state 0. false only sets state 1. Both set
     * lastStartPosition to -1 and timestampUs to 0.
     */
    public void reset(boolean resetTime) {
        if (resetTime) {
            this.pendingHeader = new FrameHeader((byte) 0x0006, false);
            this.timestampBase = 0L;
            this.state = 0;
        } else {
            this.state = 1;
        }
        this.lastStartPosition = -1L;
        this.timestampUs = 0L;
    }

    /**
     * Returns -1 unless the first byte is 0xFF. The third byte's top four bits drive
     * readBlockSize; 6 or 7 first skip 4 and align. The reader is rewound to 0.
     */
    public long readSampleTimestamp(ByteReader reader) {
        byte[] data = reader.data;
        if ((data[0] & 0xFF) != 0xFF) {
            return -1L;
        }
        int reserved = (data[2] & 0xFF);
        int reservedValue = reserved >> 4;
        boolean highSampleRate = (reservedValue == 6 || reservedValue == 7);
        if (highSampleRate) {
            reader.skip(4);
            reader.align();
        }
        long sampleIndex = ViewDelegateBase.readBlockSize(reservedValue, reader);
        reader.setPosition(0);
        return sampleIndex;
    }
}
