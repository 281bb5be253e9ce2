package unnamed;

import kotlin.coroutines.Continuation;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/// Continuation whose decision moves from 0 to 2 on the first completion; in state 1 the result is
/// passed on to the wrapped continuation, any other state reports "Already resumed".
public final class SingleResumeContinuation
        extends ScopedCoroutine {

    /**
     * The name string must match the volatile int field below; if it does not, creating the
     * updater fails during class initialization.
     */
    public static final AtomicIntegerFieldUpdater decisionUpdater =
            AtomicIntegerFieldUpdater.newUpdater(
                    SingleResumeContinuation.class,
                    "_decision$volatile");

    private volatile int _decision$volatile;

    @Override
    public final void resumeWith(Object result) {
        this.resume(result);
    }

    @Override
    public final void resume(Object value) {
        // retry until the decision is read or set atomically
        while (true) {
            final int decision = decisionUpdater.get(this);
            switch (decision) {
                case 0 -> {
                    // A lost CAS means the decision changed concurrently, so the loop rereads it.
                    // A win returns without forwarding the value.
                    if (decisionUpdater.compareAndSet(this, 0, 2)) {
                        return;
                    }
                }

                // State 1: the value is forwarded once to the wrapped continuation.
                case 1 -> {
                    ContinuationDispatch.resumeWithResult(CollectionUtils.wrapContinuation(continuation),
                            DurationUtilsKt.toResultValue(value));
                    return;
                }

                // Any state other than 0 or 1 is reported as a repeated resume.
                default -> {
                    CompatibilityHelper.throwIllegalState("Already resumed");
                    return;
                }
            }
        }
    }

    public SingleResumeContinuation(Continuation continuation, ExecutionContext context) {
        super(continuation, context);
    }
}
