/*
 * Wraps an okio Timeout and passes each overridden call straight to delegate, returning whatever
 * it returns. Chained calls therefore yield the delegate, not this wrapper. delegate is public and
 * mutable, so it can be swapped to redirect later calls. The constructor rejects null through
 * getClass.
 */
package unnamed;

import okio.Timeout;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public final class ForwardingTimeout extends Timeout {
    public Timeout delegate;

    public ForwardingTimeout(Timeout delegate) {
        delegate.getClass();
        this.delegate = delegate;
    }

    @Override // unnamed.BaseTimeout
    public final Timeout clearDeadline() {
        return this.delegate.clearDeadline();
    }

    @Override // unnamed.BaseTimeout
    public final Timeout clearTimeout() {
        return this.delegate.clearTimeout();
    }

    @Override // unnamed.BaseTimeout
    public final long deadlineNanoTime() {
        return this.delegate.deadlineNanoTime();
    }

    @Override // unnamed.BaseTimeout
    public final boolean hasDeadline() {
        return this.delegate.hasDeadline();
    }

    @Override // unnamed.BaseTimeout
    public final void throwIfReached() throws IOException {
        this.delegate.throwIfReached();
    }

    @Override // unnamed.BaseTimeout
    public final Timeout timeout(long j, TimeUnit unit) {
        // The duration and unit go to the delegate unchanged; no conversion happens here.
        return this.delegate.timeout(j, unit);
    }

    @Override // unnamed.BaseTimeout
    public final Timeout deadlineNanoTime(long j) {
        return this.delegate.deadlineNanoTime(j);
    }
}
