/*
 * Wraps a FrameSink for one track of a looping SequenceLoader, passing most calls straight to the
 * delegate but intercepting end of stream. When an item other than the sequence's last one ends,
 * the end is kept from the delegate. Once the sequence's pendingTracks count reaches zero, a kind
 * 3 TaskRunnable2 posted on the sequence handler loads the next item and adds the finished item's
 * duration to frameCount.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.Surface;

import java.util.concurrent.atomic.AtomicInteger;

public final class TrackedFrameOutput implements FrameSink {

    public long frameCount;
    public final SequenceLoader owner;
    public final FrameSink delegate;
    public final int mode;

    public TrackedFrameOutput(SequenceLoader sequence, FrameSink sink, int mode) {
        this.owner = sequence;
        this.delegate = sink;
        this.mode = mode;
    }

    @Override
    public final Surface getSurface() {
        return this.delegate.getSurface();
    }

    @Override
    public final SampleBuffer getFormat() {
        return this.delegate.getFormat();
    }

    @Override
    public final int getWidth() {
        return this.delegate.getWidth();
    }

    @Override
    public final int queueBitmap(Bitmap bitmap, TimeSequence videoFrameMetadataListener) {
        return this.delegate.queueBitmap(bitmap, videoFrameMetadataListener.reset());
    }

    @Override
    public final void signalEndOfStream() {
        SequenceLoader sequence = this.owner;
        AtomicInteger atomicInteger = sequence.pendingTracks;
        // Every track that ends decrements pendingTracks, and only the last one to finish posts
        // the advance, so the item switches once.
        atomicInteger.decrementAndGet();
        if (sequence.isLastItem()) {
            this.delegate.signalEndOfStream();
        } else {
            if (atomicInteger.get() == 0) {
                sequence.handler.post(new TaskRunnable2(3, this));
            }
        }
    }

    @Override
    public final boolean processFrame() {
        FrameSink sink = this.delegate;
        SampleBuffer format = sink.getFormat();
        format.getClass();
        // Flag 4 marks the end of the stream.
        if (format.hasFlag(4)) {
            SequenceLoader sequence = this.owner;
            sequence.pendingTracks.decrementAndGet();
            if (!sequence.isLastItem()) {
                int i = this.mode;
                // Mode 1 with forwardAudio lets the delegate process the end-of-stream buffer;
                // otherwise the buffer is cleared and its time zeroed, so the end is swallowed.
                if (i == 1 && sequence.forwardAudio) {
                    StateChecks.checkState(sink.processFrame());
                } else {
                    format.clear();
                    format.timeUs = 0L;
                }
                if (sequence.pendingTracks.get() == 0) {
                    sequence.handler.post(new TaskRunnable2(3, this));
                }
                return true;
            }
        }
        StateChecks.checkState(sink.processFrame());
        return true;
    }

    @Override
    public final boolean setPresentationTime(long j) {
        return this.delegate.setPresentationTime(j);
    }
}
