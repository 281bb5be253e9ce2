/*
 * Wraps a FrameSink and forwards every call to it except end-of-stream handling. That handling is
 * coordinated with the other outputs of the same SequenceLoader through the owner's shared
 * remainingOutputs counter. Each output that ends decrements the counter. The end reaches the
 * delegate when shouldForwardEnd() allows it; otherwise, once the counter reaches zero, an
 * OutputTask is posted to the owner's handler.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.Surface;

public final class RefCountedVideoOutput implements FrameSink {
    public final SequenceLoader owner;
    public final FrameSink delegate;
    public final int mode;
    public long timestamp;

    public RefCountedVideoOutput(SequenceLoader owner, FrameSink delegate, int mode) {
        this.owner = owner;
        this.delegate = delegate;
        this.mode = mode;
    }

    @Override
    public final SampleBuffer inputBuffer() {
        return this.delegate.inputBuffer();
    }

    @Override
    public final Surface inputSurface() {
        return this.delegate.inputSurface();
    }

    @Override
    public final int pendingFrameCount() {
        return this.delegate.pendingFrameCount();
    }

    @Override
    public final int queueBitmap(Bitmap bitmap, TimestampSequence timestampIterator) {
        return this.delegate.queueBitmap(bitmap, timestampIterator.copy());
    }

    @Override
    public final boolean registerFrame(long presentationTimeUs) {
        return this.delegate.registerFrame(presentationTimeUs);
    }

    // An end-of-stream buffer is held back until the last shared output has ended.
    @Override
    public final boolean queueBuffer() {
        // The delegate's buffer is fetched first so its flags can be checked before deciding
        // whether to queue it.
        final SampleBuffer buffer = this.delegate.inputBuffer();
        if (buffer.hasFlag(4)) {
            // This output's end is counted before shouldForwardEnd() is consulted.
            this.owner.remainingOutputs.decrementAndGet();
            if (this.owner.shouldForwardEnd()) {
                Checks.checkState(this.delegate.queueBuffer());

            } else {
                // In mode 1 with the owner's passThrough set, the end buffer still goes to the
                // delegate. Otherwise it is cleared, with timeUs reset to 0, instead of being
                // queued.
                if (this.mode == 1 && this.owner.passThrough) {
                    Checks.checkState(this.delegate.queueBuffer());
                } else {
                    buffer.clear();
                    buffer.timeUs = 0L;
                }
                // Once the shared count reads 0, an OutputTask is posted to run later on the
                // owner's handler rather than inline.
                if (this.owner.remainingOutputs.get() == 0) {
                    this.owner.handler.post(new OutputTask(this, (byte) 3));
                }
            }
            return true;
        }
        // Ordinary buffers always go to the delegate, with its result checked through
        // Checks.checkState rather than returned.
        Checks.checkState(this.delegate.queueBuffer());
        return true;
    }

    @Override
    public final void signalEnd() {
        // Counts this output's end exactly as an end buffer does in queueBuffer, but without the
        // mode 1 pass-through case.
        this.owner.remainingOutputs.decrementAndGet();
        if (this.owner.shouldForwardEnd()) {
            this.delegate.signalEnd();

        } else {
            if (this.owner.remainingOutputs.get() == 0) {
                this.owner.handler.post(new OutputTask(this, (byte) 3));
            }
        }
    }
}
