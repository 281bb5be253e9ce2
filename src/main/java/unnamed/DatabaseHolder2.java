/*
 * Pairs a Room database with a value that is built from it lazily, on first access, and with a
 * callback that keeps a reference back to this holder.
 */
package unnamed;

public final class DatabaseHolder2 {
    public final androidx.room.RoomDatabase database;
    public final ValueHolder lazyInstance;
    public final DatabaseCallback callback;

    public DatabaseHolder2(androidx.room.RoomDatabase database) {
        ValueHolder valueHolder = kotlin.LazyKt.lazy(new DatabaseFactoryLambda(database, 6));
        this.lazyInstance = valueHolder;
        this.database = database;
        this.callback = new DatabaseCallback(6, this);
    }
}
