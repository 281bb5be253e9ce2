/*
 * Executor that hands each command straight to the wrapped ExecutorService, keeping a Diagnostics
 * reference alongside it; scheduling and threading are entirely those of the delegate.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class LoggingExecutor implements Executor {
    public final ExecutorService delegate;
    public final Diagnostics logger;

    public LoggingExecutor(ExecutorService value, Diagnostics value2) {
        this.delegate = value;
        this.logger = value2;
    }

    @Override
    public final void execute(Runnable command) {
        this.delegate.execute(command);
    }
}
