/*
 * Pairs an ObserverContext with a ScopeContext. The constructor covers a lifecycle that is already
 * destroyed, and onStateChanged covers one destroyed later, so the Job is cancelled whichever
 * happens first.
 */
package unnamed;


import androidx.lifecycle.Lifecycle;

/** Scope whose job is cancelled once the lifecycle reaches DESTROYED. */
public final class LifecycleBoundScope implements LifecycleEventListener, ContextScope {
    public final ObserverContext lifecycle;
    public final ScopeContext coroutineContext;

    public LifecycleBoundScope(ObserverContext lifecycle, ScopeContext coroutineContext) {
        this.lifecycle = lifecycle;
        this.coroutineContext = coroutineContext;
        // A missing Job in the context means nothing is cancelled. The cancel is made with a null
        // cause.
        if (lifecycle.state == Lifecycle.State.DESTROYED) {
            CancellableJob job = (CancellableJob) coroutineContext.get(SharedObjects.JOB_KEY);
            if (job != null) {
                job.cancel(null);
            }
        }
    }

    @Override
    public final ScopeContext getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public final void onStateChanged(LifecycleObserverHolder source, Lifecycle.Event lifecycle$Event) {
        ObserverContext lifecycle = this.lifecycle;
        // DESTROYED is the lowest Lifecycle.State, so this test holds only in that state. The
        // observer is removed before the Job is cancelled so that no later events reach it.
        if (lifecycle.state.compareTo(Lifecycle.State.DESTROYED) <= 0) {
            lifecycle.removeObserver(this);
            CancellableJob job = (CancellableJob) this.coroutineContext.get(SharedObjects.JOB_KEY);
            if (job != null) {
                job.cancel(null);
            }
        }
    }
}
