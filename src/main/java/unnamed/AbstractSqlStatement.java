/*
 * Base for SQLite statements that keeps the connection, the SQL text and a closed flag. close2 and
 * reset only check that the statement is still open. getBoolean reads column 0 as a long and
 * treats any nonzero value as true.
 */
package unnamed;

import androidx.sqlite.SQLiteStatement;

public abstract class AbstractSqlStatement implements SQLiteStatement {
   public boolean closed;
   public final Database connection;
   public final String sql;

   public AbstractSqlStatement(Database connection, String sql) {
      this.connection = connection;
      this.sql = sql;
   }

   @Override
   public boolean getBoolean() {
      boolean result;
      if (this.getLong(0) != 0L) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final void ensureOpen() {
      if (this.closed) {
         SqlErrors.throwError(21, "statement is closed");
         throw null;
      }
   }

   @Override
   public void close2() {
      this.ensureOpen();
   }

   @Override
   public void reset() {
      this.ensureOpen();
   }
}
