/*
 * Wraps a Room database with a DAO created lazily on the first getDao call, and an execute method
 * that hands the continuation, an IndexedBlock over this holder and the database to a Room
 * utility.
 */
package unnamed;

public final class RoomDatabaseHolder {
    public final androidx.room.RoomDatabase database;
    public final ValueHolder daoLazy;
    public final IndexedAdapter helper;

    public RoomDatabaseHolder(androidx.room.RoomDatabase database) {
        // The lazy defers running the DatabaseFunction until the DAO is first requested.
        this.daoLazy = kotlin.LazyKt.lazy(new DatabaseFunction(database, 3));
        this.database = database;
        this.helper = new IndexedAdapter(3, this);
    }

    public final DatabaseDao getDao() {
        return (DatabaseDao) this.daoLazy.getValue();
    }

    public final Object execute(SuspendContinuation continuation) {
        return androidx.room.util.a.e(continuation, new IndexedBlock(21, this), this.database, true, false);
    }
}
