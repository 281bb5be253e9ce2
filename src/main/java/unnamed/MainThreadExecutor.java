/*
 * Executor that posts runnables to an Android Handler, with kind choosing how the post is made.
 * The one-argument constructor builds a Handler on the main looper; the two-argument one stores
 * any object. Kinds 2 and 3 reject null runnables and refused posts, kinds 0 and 1 ignore a
 * refused post, and every other kind expects a HandlerHolder.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class MainThreadExecutor implements Executor {
    public final int kind;
    public final Object handler;

    /**
     * Both branches create the same main-looper Handler, so a kind above 3 built here would fail
     * its HandlerHolder cast in execute.
     */
    public MainThreadExecutor(int i) {
        this.kind = i;
        switch (i) {
            case 1:
                this.handler = new Handler(Looper.getMainLooper());
                return;
            default:
                this.handler = new Handler(Looper.getMainLooper());
                return;
        }
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        int i = this.kind;
        Object obj = this.handler;
        switch (i) {
            case 0:
                ((Handler) obj).post(runnable);
                return;
            case 1:
                ((Handler) obj).post(runnable);
                return;
            case 2:
                Handler handler = (Handler) obj;
                Objects.requireNonNull(runnable);
                // A false return from post means the Handler did not queue the task; that case
                // becomes a RejectedExecutionException instead of a silently dropped task.
                if (!handler.post(runnable)) {
                    throw new RejectedExecutionException(handler + " is shutting down");
                }
                return;
            case 3:
                Handler handler2 = (Handler) obj;
                Objects.requireNonNull(runnable);
                if (!handler2.post(runnable)) {
                    throw new RejectedExecutionException(handler2 + " is shutting down");
                }
                return;
            default:
                ((HandlerHolder) obj).handler.post(runnable);
                return;
        }
    }

    public MainThreadExecutor(int i, Object obj) {
        this.kind = i;
        this.handler = obj;
    }
}
