/*
 * Adapts an Android SQLiteStatement to Executable by passing it to StatementBase and running
 * execute on it.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

public final class SqliteStatementExecutor extends StatementBase implements Executable {
    public final SQLiteStatement statement;

    public SqliteStatementExecutor(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override
    public final void execute() {
        // Returns no result.
        this.statement.execute();
    }
}
