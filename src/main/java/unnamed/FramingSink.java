/*
 * Buffers outgoing bytes for one stream and sends them to the stream's connection as data frames.
 * No frame is larger than the flow-control window, bytesAllowed minus bytesWritten, allows. write
 * queues data and sends frames while a full frame is buffered, and flush sends everything and
 * flushes the connection writer. close sends what remains with the end-of-stream flag, or an empty
 * final frame. writeFrame waits on the stream's monitor for window space, and close wakes waiters
 * through notifyAll on that monitor.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.util.TimeZone;

public final class FramingSink implements ByteSink {
    /**
     * Set under the stream lock in close; once it is true, close returns early and waiting writers
     * stop waiting.
     */
    public boolean closed;
    public final FrameStream stream;
    /**
     * When true, writeFrame does not wait for window space.
     */
    public final boolean finished;
    /**
     * Holds bytes accepted by write that have not yet been framed.
     */
    public final SegmentBuffer sendBuffer;

    public FramingSink(FrameStream stream, boolean finished) {
        this.stream = stream;
        this.finished = finished;
        this.sendBuffer = new SegmentBuffer();
    }

    @Override
    public final void write(SegmentBuffer source, long byteCount) {
        TimeZone utc = InternalUtil.UTC;
        SegmentBuffer sendBuffer = this.sendBuffer;
        sendBuffer.write(source, byteCount);
        // Emit frames as soon as a full frame's worth of data is buffered.
        while (sendBuffer.size >= 16384L) {
            writeFrame(false);
        }
    }

    @Override
    public final void close() {
        FrameStream stream = this.stream;
        TimeZone utc = InternalUtil.UTC;
        boolean noError;
        synchronized (stream) {
            if (this.closed) {
                return;
            }
            // The stream's error state is read under the same lock as closed, and decides whether
            // an empty final frame is sent.
            noError = stream.errorCode() == null;
        }
        FrameStream current = this.stream;
        // Nothing more is sent if the stream's sink is already finished.
        if (!current.sink.finished) {
            if (this.sendBuffer.size > 0L) {
                // Remaining data goes out in as many frames as the window needs, and the frame
                // that empties the buffer carries the end-of-stream flag.
                while (this.sendBuffer.size > 0L) {
                    writeFrame(true);
                }
            } else if (noError) {
                // With no buffered data and no error, an empty frame with the end flag closes the
                // sending side.
                current.connection.writeData(current.id, true, null, 0L);
            }
        }
        synchronized (this.stream) {
            this.closed = true;
            // Wakes threads waiting on the stream so they see closed.
            this.stream.notifyAll();
        }
        this.stream.connection.writer.flush();
        this.stream.cancelIfNecessary();
    }

    /** Waits until the stream may send more data, then writes one frame from the buffer. */
    public final void writeFrame(boolean outFinished) {
        try {
            FrameStream stream = this.stream;
            long toWrite;
            boolean lastFrame;
            synchronized (stream) {
                stream.writeTimeout.enter();
                try {
                    // Waits while the window is used up, unless the sink is finished or closed or
                    // the stream has an error. An interrupt restores the thread's flag and becomes
                    // InterruptedIOException.
                    while (stream.bytesWritten >= stream.bytesAllowed && !this.finished && !this.closed && stream.errorCode() == null) {
                        try {
                            stream.wait();
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            throw new InterruptedIOException();
                        }
                    }
                } finally {
                    // The write timeout covers the wait, and leaving it throws if the timeout
                    // expired.
                    stream.writeTimeout.exitAndThrowIfTimedOut();
                }
                stream.checkOutNotClosed();
                // For example, bytesAllowed 65535, bytesWritten 60000 and 16384 buffered give
                // toWrite 5535 and no end flag, leaving 10849 bytes for later frames.
                toWrite = Math.min(stream.bytesAllowed - stream.bytesWritten, this.sendBuffer.size);
                stream.bytesWritten += toWrite;
                lastFrame = outFinished && toWrite == this.sendBuffer.size;
            }
            // The data is written outside the stream lock, under its own write timeout.
            this.stream.writeTimeout.enter();
            try {
                FrameStream current = this.stream;
                current.connection.writeData(current.id, lastFrame, this.sendBuffer, toWrite);
            } finally {
                this.stream.writeTimeout.exitAndThrowIfTimedOut();
            }
        } catch (Throwable thrown) {
            // Checked exceptions pass through unchanged without being declared.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public final IoTimeout timeout() {
        return this.stream.writeTimeout;
    }

    @Override
    public final void flush() {
        FrameStream stream = this.stream;
        TimeZone utc = InternalUtil.UTC;
        synchronized (stream) {
            stream.checkOutNotClosed();
        }
        // Each frame is flushed to the connection writer before the next one is framed.
        while (this.sendBuffer.size > 0L) {
            writeFrame(false);
            this.stream.connection.writer.flush();
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
