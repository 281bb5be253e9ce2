package unnamed;

import java.io.InterruptedIOException;

/**
 * Forwards every call to delegate. Returned objects come from the delegate, so chained calls
 * continue on it and not on this wrapper.
 */
public final class ForwardingTimeout extends BaseTimeout {
    public BaseTimeout delegate;

    public ForwardingTimeout(BaseTimeout delegate) {
        // Throws NullPointerException at construction when delegate is null.
        delegate.getClass();
        this.delegate = delegate;
    }

    @Override // unnamed.BaseTimeout
    public final BaseTimeout clearDeadline() {
        return this.delegate.clearDeadline();
    }

    @Override // unnamed.BaseTimeout
    public final BaseTimeout clearTimeout() {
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
    public final void throwIfReached() throws InterruptedIOException {
        this.delegate.throwIfReached();
    }

    @Override // unnamed.BaseTimeout
    public final BaseTimeout timeout(long j) {
        return this.delegate.timeout(j);
    }

    @Override // unnamed.BaseTimeout
    public final BaseTimeout deadlineNanoTime(long j) {
        return this.delegate.deadlineNanoTime(j);
    }
}
