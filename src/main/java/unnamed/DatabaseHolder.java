/*
 * Holds a Room database together with a lazily created value from LazyDaoFactory and a DaoHelper
 * that receives this holder.
 */
package unnamed;

public final class DatabaseHolder {
    public final androidx.room.RoomDatabase database;
    public final ValueHolder lazyDao;
    public final DaoHelper helper;

    public DatabaseHolder(androidx.room.RoomDatabase database) {
        super();
        this.lazyDao = kotlin.LazyKt.lazy(new LazyDaoFactory(database, 0));
        this.database = database;
        helper = new DaoHelper(0, this);
    }
}
