package unnamed;

import android.database.Cursor;

import com.quarerix.summit.db.raw.RawDatabase;

import java.util.ArrayList;

public final class DatabaseMetadataLoader implements ActionSupplier {
    public final byte queryType;
    public final RawDatabase database;

    public DatabaseMetadataLoader(RawDatabase database, byte type) {
        this.queryType = type;
        this.database = database;
    }

    // Type 0 lists the table names; any other type returns the name of the first listed database.
    @Override
    public final Object get() {
        try {
            byte type = queryType;
            RawDatabase database = this.database;
            switch (type) {
                case 0:
                    ArrayList tableNames = new ArrayList();
                    Cursor tableCursor = database.query("SELECT name FROM sqlite_master WHERE type='table'", new String[0]);
                    try {
                        while (tableCursor.moveToNext()) {
                            String tableName = tableCursor.getString(0);
                            // getClass is called only for its null check. A table row with a null
                            // name throws NullPointerException, which the catch below handles like
                            // any other failure, closing the cursor.
                            tableName.getClass();
                            tableNames.add(tableName);
                        }
                    } catch (Throwable thr) {
                        // On failure the cursor is closed through closeFinally with the original
                        // throwable, and then that throwable propagates. The success path closes
                        // the cursor right after the loop instead.
                        try {
                            throw thr;
                        } finally {
                            kotlin.io.CloseableKt.closeFinally(tableCursor, thr);
                        }
                    }
                    tableCursor.close();
                    return tableNames;
                default:
                    Cursor listCursor = database.query("PRAGMA database_list", new String[0]);
                    String databaseName;
                    try {
                        // Column 1 of a database_list row holds the database name. An empty result
                        // gives null rather than an exception.
                        databaseName = listCursor.moveToNext() ? listCursor.getString(1) : null;
                    } catch (Throwable thr) {
                        try {
                            throw thr;
                        } finally {
                            kotlin.io.CloseableKt.closeFinally(listCursor, thr);
                        }
                    }
                    listCursor.close();
                    return databaseName;
            }
        } catch (Throwable ex) {
            // rethrow is declared to return RuntimeException so this line can be written as a
            // throw, which tells the compiler the branch ends here even though rethrow throws
            // first.
            throw rethrow(ex);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so a checked exception passes out of get without
        // a throws clause.
        throw (T) thrown;
    }
}
