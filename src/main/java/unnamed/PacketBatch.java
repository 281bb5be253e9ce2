/*
 * Accumulates several sample buffers into one, concatenating their data and keeping the first
 * sample's time and flag 1 plus the last sample's time. tryAppend refuses a buffer once the batch
 * is full by count or by size; clear starts a new batch.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class PacketBatch extends SampleBuffer {
    public int count;
    public long lastTimestamp;
    public int maxCount;

    @Override
    public final void clear() {
        super.clear();
        this.count = 0;
    }

    public final boolean tryAppend(SampleBuffer buffer) {
        // A buffer with any of these three flags set fails the assertion.
        Assertions.o(!buffer.hasFlag(1073741824));
        Assertions.o(!buffer.hasFlag(268435456));
        Assertions.o(!buffer.hasFlag(4));
        // Limits apply only once something is batched, so the first buffer is always accepted
        // whatever its size.
        if (isNotEmpty()) {
            if (this.count >= this.maxCount) {
                return false;
            }
            ByteBuffer byteBuffer = buffer.data;
            if (byteBuffer != null && this.data != null &&
                    this.data.position() + byteBuffer.remaining() > 3072000) {
                return false;
            }
        }

        int i = this.count;
        this.count = i + 1;
        if (i == 0) {
            this.timeUs = buffer.timeUs;
            if (buffer.hasFlag(1)) {
                this.flags = 1;
            }
        }
        ByteBuffer byteBuffer2 = buffer.data;
        if (byteBuffer2 != null) {
            ensureSpaceForWrite(byteBuffer2.remaining());
            this.data.put(byteBuffer2);
        }
        this.lastTimestamp = buffer.timeUs;
        return true;
    }

    public final boolean isNotEmpty() {
        return this.count > 0;
    }

    public PacketBatch(int initialCapacity) {
        super(initialCapacity);
    }
}
