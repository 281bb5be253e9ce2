package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Continuation whose resumeWith records the result and clears completion; its context is always
 * EmptyCoroutineContext.
 */
public final class ResumableContinuation implements Resumable {
    public Resumable completion;
    public Object result;
    public ContinuationBlock owner;

    @Override
    public final ExecutionContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object result) {
        this.completion = null;
        this.result = result;
    }
}
