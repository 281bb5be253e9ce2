/*
 * Limits reads from a delegate source to a fixed byte count and reports when that count is used
 * up. Each c0 call asks the superclass for at most remaining bytes and subtracts what arrived,
 * calling e(pc2.d) when remaining reaches zero. If the delegate ends early, owner.b.e() is called,
 * e(fg2.f) is reported and a ProtocolException is thrown. close() with bytes left tries
 * x07.g(this, 100) and takes the same failure path if that returns false or throws IOException.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class FixedLengthSource extends ag2 {
    /**
     * Bytes left before the fixed length is reached; at 0, c0 returns -1 without touching the
     * delegate.
     */
    public long remaining;
    public final fg2 owner;

    public FixedLengthSource(fg2 owner, bh2 delegate, long length) {
        super(owner, delegate);
        delegate.getClass();
        this.owner = owner;
        this.remaining = length;
        // A zero-length body counts as finished at once, so e(pc2.d) runs before any read.
        if (length == 0) {
            e(pc2.d);
        }
    }

    @Override
    public final long c0(ix sink, long j) {
        try {
            sink.getClass();
            if (j < 0) {
                throw new IllegalArgumentException(("byteCount < 0: " + j).toString());
            }
            // g is the inherited closed flag that close() sets.
            if (g) {
                throw new IllegalStateException("closed");
            }
            long j2 = this.remaining;
            if (j2 == 0) {
                return -1L;
            }
            // Caps the request at remaining: with remaining 10 and j 8192, only 10 bytes are asked
            // for.
            long read = super.c0(sink, Math.min(j2, j));
            if (read != -1) {
                long j3 = this.remaining - read;
                this.remaining = j3;
                if (j3 == 0) {
                    e(pc2.d);
                }
                return read;
            }
            // -1 while remaining is still positive means the delegate ended before the declared
            // length.
            this.owner.b.e();
            ProtocolException protocolException = new ProtocolException("unexpected end of stream");
            e(fg2.f);
            throw protocolException;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void close() {
        if (g) {
            return;
        }
        boolean discarded = false;
        if (this.remaining != 0) {
            TimeZone timeZone = x07.a;
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            timeUnit.getClass();
            try {
                // Keeps the IOException handler valid.
                if (false) {
                    throw (IOException) null;
                }
                // A false result, or an IOException that leaves discarded false, leads to the
                // failure handling below.
                discarded = x07.g(this, 100);
            } catch (IOException ignored) {
            }
            if (!discarded) {
                this.owner.b.e();
                e(fg2.f);
            }
        }
        // Set after the failure path too, so a second close() returns at once.
        g = true;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
