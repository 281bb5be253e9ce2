/*
 * Caches prepared SQLite statements keyed by their SQL text, on a bounded base cache given a size
 * of 25. A miss prepares the statement through the holder's connection, and each statement handed
 * to entryRemoved is closed.
 */
package unnamed;

import androidx.sqlite.SQLiteStatement;

public final class ClosingLruCache extends BoundedCache {
    public final ConnectionHolder cache;

    public ClosingLruCache(ConnectionHolder connectionHolder) {
        super(25);
        this.cache = connectionHolder;
    }

    @Override
    public final Object create(Object key) {
        String str = (String) key;
        // A null key fails here with NullPointerException before anything is prepared.
        str.getClass();
        return this.cache.connection.prepare(str);
    }

    @Override
    public final void entryRemoved(Object key, Object oldValue, Object newValue) {
        try {
            String str = (String) key;
            AutoCloseable sqlStatement = (SQLiteStatement) oldValue;
            str.getClass();
            sqlStatement.getClass();
            sqlStatement.close();
        } catch (Throwable th) {
            // A failure from close is rethrown unchanged, even when it is a checked exception.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
