/*
 * Wraps a load callback so that the given executor is shut down once a load finishes, whether it
 * succeeded or failed; each result is first forwarded to the wrapped callback.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorShutdownCallback extends LoadCallback {
    public final LoadCallback delegate;
    public final ThreadPoolExecutor executor;

    public ExecutorShutdownCallback(LoadCallback delegate, ThreadPoolExecutor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public final void onFailed(Throwable th) {
        // The finally block shuts the executor down even when the delegate throws, and the
        // delegate's exception still propagates afterwards.
        try {
            this.delegate.onFailed(th);
        } finally {
            this.executor.shutdown();
        }
    }

    @Override
    public final void onLoaded(LoadedData data) {
        try {
            this.delegate.onLoaded(data);
        } finally {
            this.executor.shutdown();
        }
    }
}
