/*
 * Suspend-function form of BooleanLambda: invokeSuspend hands the continuation to the inherited
 * compute and returns its result unchanged.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendingBooleanLambda extends BooleanLambda implements SuspendFunction {

    public SuspendingBooleanLambda(boolean z) {
        super(z);
    }

    @Override
    public final Object invokeSuspend(Continuation continuation) {
        Object result = compute(continuation);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }
}
