/*
 * Reacts to table invalidation by running a runnable built from the stored database on the main
 * thread: inline when already there, otherwise posted through AppTaskExecutor.
 */
package unnamed;

import java.util.Set;

public final class InvalidationObserver extends TableObserver {

    public final androidx.room.h database;

    public InvalidationObserver(
            String[] tables,
            androidx.room.h database
    ) {
        super(tables);

        this.database = database;
    }

    @Override
    public final void onInvalidated(Set tables) {
        // Only checked for null; the runnable is built without the table set.
        tables.getClass();

        final AppTaskExecutor taskExecutor = AppTaskExecutor.getInstance();
        final androidx.room.g invalidationRunnable = new androidx.room.g(this.database);
        if (taskExecutor.delegate.isMainThread()) {
            invalidationRunnable.run();
        } else {
            taskExecutor.postToMainThread(invalidationRunnable);
        }
    }
}
