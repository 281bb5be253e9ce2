/*
 * On completion, wakes the thread stored at construction with LockSupport.unpark, unless
 * Equality.isSame reports that the completing thread is that same thread. A thread that completes
 * itself is running, so it needs no wake-up.
 */
package unnamed;

import java.util.concurrent.locks.LockSupport;

public final class UnparkOnCompletion extends CompletionBase {
    public final TaskDispatcher completion;
    public final Thread waitingThread;

    @Override // unnamed.CompletionBase
    public final void complete(Object state) {
        Thread thread = Equality.isSame(Thread.currentThread(), this.waitingThread) ? null : this.waitingThread;
        if (thread != null) {
            LockSupport.unpark(thread);
        }
    }

    public UnparkOnCompletion(ParentContext parentContext, Thread thread, TaskDispatcher taskDispatcher) {
        super(parentContext, true);
        this.waitingThread = thread;
        this.completion = taskDispatcher;
    }
}
